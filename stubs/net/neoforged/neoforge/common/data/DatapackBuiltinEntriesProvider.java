// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.enchantment.Enchantment;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final Set<String> modIds;
    private final BootstrapContext<Object> context = new BootstrapContext<>();
    private final CompletableFuture<HolderLookup.Provider> registries;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.modIds = modIds;
        for (RegistrySetBuilder.RegistryBootstrap bootstrap : builder.bootstraps)
            bootstrap.run(context);
        this.registries = registries;
    }

    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() { return registries; }

    @Override
    public void run() throws IOException {
        // Each entry is cast to Enchantment; the real provider encodes entries of any datapack
        // registry.
        for (var entry : context.entries.entrySet())
            if (modIds.contains(entry.getKey().location().namespace()))
                output.save(entry.getKey().registry().path(), entry.getKey().location(), toJson((Enchantment) entry.getValue()));
    }

    // The game's JSON form: definition beside description, empty sets and effects left out.
    private static Object toJson(Enchantment enchantment) {
        record Json(Component description, String supportedItems, int weight, int maxLevel, Enchantment.Cost minCost, Enchantment.Cost maxCost,
                    int anvilCost, List<EquipmentSlotGroup> slots) {
        }
        Enchantment.EnchantmentDefinition d = enchantment.definition();
        // Exclusive set, effects and primary items are dropped even when set, unlike the game's
        // codec.
        return new Json(enchantment.description(), "#" + d.supportedItems().tag().location(), d.weight(), d.maxLevel(), d.minCost(), d.maxCost(),
                d.anvilCost(), d.slots());
    }
}
