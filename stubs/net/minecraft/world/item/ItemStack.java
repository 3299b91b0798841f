// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.component.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodProperties;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new DataComponentMap());
    private final Item item;
    private int count;
    private final DataComponentMap components;

    public ItemStack(Item item, int count) { this(item, count, item.components().copy()); }
    public ItemStack(Item item) { this(item, 1); }

    private ItemStack(Item item, int count, DataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() { return item; }
    public boolean is(Item item) { return this.item == item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public int getCount() { return count; }
    public void shrink(int amount) { count -= amount; }
    public ItemStack copyWithCount(int count) { return new ItemStack(item, count, components.copy()); }
    public boolean has(DataComponentType<?> type) { return components.has(type); }
    public <T> T get(DataComponentType<? extends T> type) { return components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.set(type, value); }
    public void remove(DataComponentType<?> type) { components.remove(type); }
    public FoodProperties getFoodProperties(LivingEntity entity) { return get(DataComponents.FOOD); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return has(type) ? get(type) : fallback; }

    // Only a stack with MAX_DAMAGE takes damage; at MAX_DAMAGE one item breaks. No Unbreaking roll here.
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Unlike Minecraft, this damages stacks carrying the unbreakable component and does not
        // spare players with infinite materials.
        if (!has(DataComponents.MAX_DAMAGE))
            return;
        int damage = getOrDefault(DataComponents.DAMAGE, 0) + amount;
        if (damage >= get(DataComponents.MAX_DAMAGE)) {
            shrink(1);
            damage = 0;
        }
        set(DataComponents.DAMAGE, damage);
    }
}
