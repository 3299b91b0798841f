// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> DURABILITY_ENCHANTABLE =
            new TagKey<>(Registries.ITEM, ResourceLocation.withDefaultNamespace("enchantable/durability"));
}
