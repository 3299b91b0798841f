// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.component.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;

public class Item {
    private final DataComponentMap components = new DataComponentMap();
    private final String name;
    private final Item container;
    private final List<MobEffectInstance> effects;

    public Item(String name, FoodProperties food, Item container, MobEffectInstance... effects) {
        this.name = name;
        if (food != null)
            components.set(DataComponents.FOOD, food);
        this.container = container;
        this.effects = List.of(effects);
    }

    public DataComponentMap components() { return components; }

    @Override
    public String toString() { return name; }

    // Eats or drinks one: its food, a copy of each effect; a drink leaves its container.
    public ItemStack finishUsingItem(ItemStack stack, LivingEntity entity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null && entity instanceof Player player)
            player.getFoodData().eat(food);
        // Every effect always applies here; Minecraft rolls each food effect's probability.
        for (MobEffectInstance e : effects)
            entity.addEffect(new MobEffectInstance(e.getEffect(), e.getDuration(), e.getAmplifier(), e.isAmbient(), e.isVisible(), e.showIcon()));
        stack.shrink(1);
        return stack.isEmpty() && container != null ? new ItemStack(container) : stack;
    }
}
