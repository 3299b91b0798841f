// Stand-in for NeoForge 21.1: runs the bootstraps, writes the given namespaces' enchantments.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.item.enchantment.Enchantment;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final Set<String> modIds;
    private final BootstrapContext<Object> context = new BootstrapContext<>();
    private final CompletableFuture<HolderLookup.Provider> registryProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.modIds = modIds;
        for (RegistrySetBuilder.RegistryBootstrap bootstrap : builder.bootstraps)
            bootstrap.run(context);
        registryProvider = registries.thenApply(vanilla -> key -> vanilla.contains(key) || context.entries.containsKey(key));
    }

    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() { return registryProvider; }

    @Override
    public void run() throws IOException {
        for (var entry : context.entries.entrySet())
            if (modIds.contains(entry.getKey().location().namespace()))
                output.save(entry.getKey().registry().path(), entry.getKey().location(), toJson((Enchantment) entry.getValue()));
    }

    // The definition's fields sit beside the description; empty holder sets and effects are left out.
    private static JsonObject toJson(Enchantment enchantment) {
        Enchantment.EnchantmentDefinition definition = enchantment.definition();
        JsonObject json = new JsonObject();
        json.add("description", GSON.toJsonTree(enchantment.description()));
        json.addProperty("supported_items", "#" + definition.supportedItems().tag().location());
        json.addProperty("weight", definition.weight());
        json.addProperty("max_level", definition.maxLevel());
        json.add("min_cost", GSON.toJsonTree(definition.minCost()));
        json.add("max_cost", GSON.toJsonTree(definition.maxCost()));
        json.addProperty("anvil_cost", definition.anvilCost());
        json.add("slots", GSON.toJsonTree(definition.slots()));
        return json;
    }
}
