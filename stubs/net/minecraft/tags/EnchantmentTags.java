// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
    public static final TagKey<Enchantment> IN_ENCHANTING_TABLE = create("in_enchanting_table");
    public static final TagKey<Enchantment> TRADEABLE = create("tradeable");
    public static final TagKey<Enchantment> ON_RANDOM_LOOT = create("on_random_loot");

    private static TagKey<Enchantment> create(String name) {
        return new TagKey<>(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
    }
}
