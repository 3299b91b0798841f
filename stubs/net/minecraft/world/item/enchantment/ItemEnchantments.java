// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.enchantment;

import java.util.Set;
import it.unimi.dsi.fastutil.objects.*;
import net.minecraft.core.Holder;

public class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntOpenHashMap<>());
    private final Object2IntMap<Holder<Enchantment>> enchantments;

    private ItemEnchantments(Object2IntMap<Holder<Enchantment>> enchantments) { this.enchantments = enchantments; }
    public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getInt(enchantment); }
    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return enchantments.object2IntEntrySet(); }
    public boolean isEmpty() { return enchantments.isEmpty(); }

    public static class Mutable {
        private final Object2IntMap<Holder<Enchantment>> enchantments;

        public Mutable(ItemEnchantments enchantments) { this.enchantments = new Object2IntOpenHashMap<>(enchantments.enchantments); }
        /**
         * Any level is stored as given, unlike the game, which removes levels of zero or below and
         * caps the rest at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(new Object2IntOpenHashMap<>(enchantments)); }
    }
}
