/*
 * Holds the resource key enchanted_food:flexible_eating. Data generation uses it to register the
 * enchantment, and the runtime handlers use it to find the enchantment on item stacks.
 */
package cn.lanvovik.enchanted_food.enchantment;

import cn.lanvovik.enchanted_food.EnchantedFoodMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    public static final ResourceKey<Enchantment> FLEXIBLE_EATING = key("flexible_eating");

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(EnchantedFoodMod.MODID, name));
    }
}
