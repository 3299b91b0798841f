// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    /**
     * The game has no such list on Items; its items are held in the built-in item registry.
     */
    public static final List<Item> REGISTRY = new ArrayList<>();
    public static final Item STICK = register(new Item("stick", null, null));
    public static final Item GLASS_BOTTLE = register(new Item("glass_bottle", null, null));
    public static final Item ENCHANTED_BOOK = register(new Item("enchanted_book", null, null));
    public static final Item BREAD = register(new Item("bread", new FoodProperties(5, 6.0F), null));
    public static final Item CARROT = register(new Item("carrot", new FoodProperties(3, 3.6F), null));
    public static final Item GOLDEN_APPLE = register(new Item("golden_apple", new FoodProperties(4, 9.6F), null,
            effect("regeneration", 100, 1), effect("absorption", 2400, 0)));
    /**
     * The game's plain potion carries no effect by default; this one carries speed.
     */
    public static final Item POTION = register(new Item("potion", null, GLASS_BOTTLE, effect("speed", 3600, 0)));
    public static final Item OMINOUS_BOTTLE = register(new Item("ominous_bottle", null, null, effect("bad_omen", 120000, 0)));

    private static Item register(Item item) {
        REGISTRY.add(item);
        return item;
    }

    private static MobEffectInstance effect(String name, int duration, int amplifier) {
        return new MobEffectInstance(new Holder<>(new ResourceKey<>(ResourceLocation.withDefaultNamespace("mob_effect"), ResourceLocation.withDefaultNamespace(name))),
                duration, amplifier, false, true, true);
    }
}
