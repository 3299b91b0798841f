/*
 * Declares the mod's single data component type, durable_food, which holds a Unit value, so only
 * its presence on a stack means anything.
 */
package cn.lanvovik.enchanted_food.component;

import cn.lanvovik.enchanted_food.EnchantedFoodMod;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Unit;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(
            Registries.DATA_COMPONENT_TYPE,
            EnchantedFoodMod.MODID
    );

    /**
     * Unit holds no data, so the codec and the stream codec only record presence. Being persistent
     * keeps the marker when the stack is saved, and network synchronisation lets client and server
     * both test has(...).
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Unit>> DURABLE_FOOD = DATA_COMPONENTS.registerComponentType(
            "durable_food",
            builder -> builder
                    .persistent(Unit.CODEC)
                    .networkSynchronized(StreamCodec.unit(Unit.INSTANCE))
    );
}
