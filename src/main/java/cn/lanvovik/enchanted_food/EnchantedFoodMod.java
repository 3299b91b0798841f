/*
 * Entry point of the mod. The constructor registers the data-component register on the mod event
 * bus and adds two listeners, one that marks items with the durable-food component and one that
 * runs data generation. The marker goes on every item whose default components include food, and
 * also on ominous bottles and potions, so later handlers can recognise these stacks by that
 * component alone.
 */
package cn.lanvovik.enchanted_food;

import cn.lanvovik.enchanted_food.component.ModDataComponents;
import cn.lanvovik.enchanted_food.datagen.ModDataGen;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

@Mod(EnchantedFoodMod.MODID)
public class EnchantedFoodMod {
    public static final String MODID = "enchanted_food";

    public static String getModid() {
        return MODID;
    }

    public EnchantedFoodMod(IEventBus modEventBus, ModContainer modContainer) {
        // The deferred register is attached during construction so that the component type exists
        // before DURABLE_FOOD.get() is called in the modify handler.
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        modEventBus.addListener(this::onModifyDefaultComponents);
        modEventBus.addListener(ModDataGen::gatherData);
    }

    /**
     * Event handler for adding the DURABLE_FOOD component to all edible items.
     */
    private void onModifyDefaultComponents(ModifyDefaultComponentsEvent event) {
        // Use modifyMatching to scan for all food items
        event.modifyMatching(
                item -> item.components().has(DataComponents.FOOD),
                builder -> builder.set(ModDataComponents.DURABLE_FOOD.get(), Unit.INSTANCE)
        );

        // Also apply to ominous bottle and potions explicitly
        event.modify(Items.OMINOUS_BOTTLE, builder -> builder.set(ModDataComponents.DURABLE_FOOD.get(), Unit.INSTANCE));
        event.modify(Items.POTION, builder -> builder.set(ModDataComponents.DURABLE_FOOD.get(), Unit.INSTANCE));
    }
}
