// Stand-in for Minecraft 1.21.1: a few vanilla items, registered by name.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    public static final Map<String, Item> REGISTRY = new LinkedHashMap<>();
    public static final Item STICK = register("stick", new Item(null, null));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(null, null));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(null, null));
    public static final Item BREAD = register("bread", new Item(new FoodProperties(5, 6.0F), null));
    public static final Item CARROT = register("carrot", new Item(new FoodProperties(3, 3.6F), null));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new FoodProperties(4, 9.6F), null,
            effect("regeneration", 100, 1), effect("absorption", 2400, 0)));
    public static final Item POTION = register("potion", new Item(null, GLASS_BOTTLE, effect("speed", 3600, 0)));
    public static final Item OMINOUS_BOTTLE = register("ominous_bottle", new Item(null, null, effect("bad_omen", 120000, 0)));

    private static Item register(String name, Item item) {
        REGISTRY.put(name, item);
        return item;
    }

    private static MobEffectInstance effect(String name, int duration, int amplifier) {
        return new MobEffectInstance(new Holder<>(ResourceKey.create(Registries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name))),
                duration, amplifier, false, true, true);
    }
}
