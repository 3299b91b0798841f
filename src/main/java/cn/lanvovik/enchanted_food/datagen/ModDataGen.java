/*
 * Generates the mod's datapack content when the data generator runs: the flexible eating
 * enchantment definition, and the vanilla enchantment tags that let it appear in enchanting
 * tables, trades and random loot. gatherData builds a registry set whose enchantment bootstrap
 * registers the definition and feeds it to a built-in entries provider. It then passes that
 * provider's registry lookup to the tags provider, so the tag entries can resolve the new key.
 */
package cn.lanvovik.enchanted_food.datagen;

import cn.lanvovik.enchanted_food.EnchantedFoodMod;
import cn.lanvovik.enchanted_food.enchantment.ModEnchantments;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class ModDataGen {
    public static void gatherData(GatherDataEvent event) {
        DataGenerator gen = event.getGenerator();
        PackOutput output = gen.getPackOutput();
        var lookupProvider = event.getLookupProvider();
        var existingFileHelper = event.getExistingFileHelper();

        // Create RegistrySetBuilder for enchantment data generation
        RegistrySetBuilder builder = new RegistrySetBuilder()
                .add(Registries.ENCHANTMENT, ModDataGen::bootstrapEnchantments);

        // Set.of(MODID) limits the written entries to this mod's namespace, so vanilla
        // enchantments from the same lookup are not emitted again.
        DatapackBuiltinEntriesProvider datapackProvider = new DatapackBuiltinEntriesProvider(
                output, lookupProvider, builder, Set.of(EnchantedFoodMod.MODID));

        // Both providers are added only when server data is being generated, because enchantments
        // and their tags are datapack content.
        gen.addProvider(event.includeServer(), datapackProvider);

        // Register the custom enchantment tags provider
        gen.addProvider(event.includeServer(), new ModEnchantmentTagsProvider(
                output, datapackProvider.getRegistryProvider(), existingFileHelper));
    }

    private static void bootstrapEnchantments(BootstrapContext<Enchantment> bootstrap) {
        var items = bootstrap.lookup(Registries.ITEM);

        // Arguments in order: items tagged durability-enchantable can take it, there is no
        // separate primary-item set, weight is 5 and max level is 3. Min cost is 10 plus 10 per
        // level above the first, so level 3 needs 30, and max cost is 25 plus 10 per level. Anvil
        // cost is 4 and it is active in the main hand. There are no exclusive enchantments and no
        // effect components, because the behaviour lives in the event handler.
        bootstrap.register(ModEnchantments.FLEXIBLE_EATING, new Enchantment(
                Component.translatable("enchantment.enchanted_food.flexible_eating"),
                new Enchantment.EnchantmentDefinition(
                        items.getOrThrow(ItemTags.DURABILITY_ENCHANTABLE),
                        Optional.empty(),
                        5,
                        3,
                        new Enchantment.Cost(10, 10),
                        new Enchantment.Cost(25, 10),
                        4,
                        List.of(EquipmentSlotGroup.MAINHAND)
                ),
                HolderSet.empty(),
                DataComponentMap.EMPTY
        ));
    }

    /**
     * Writes enchantment tag files under this mod's id, using a lookup that already contains the
     * generated flexible eating entry.
     */
    public static class ModEnchantmentTagsProvider extends EnchantmentTagsProvider {
        public ModEnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
            super(output, lookupProvider, EnchantedFoodMod.MODID, existingFileHelper);
        }

        @Override
        protected void addTags(HolderLookup.Provider provider) {
            // FLEXIBLE_EATING exists only in generated data, so these adds resolve through the
            // lookup that was passed in from the datapack provider.
            this.tag(EnchantmentTags.IN_ENCHANTING_TABLE).add(ModEnchantments.FLEXIBLE_EATING);
            this.tag(EnchantmentTags.TRADEABLE).add(ModEnchantments.FLEXIBLE_EATING);
            this.tag(EnchantmentTags.ON_RANDOM_LOOT).add(ModEnchantments.FLEXIBLE_EATING);
        }
    }
}
