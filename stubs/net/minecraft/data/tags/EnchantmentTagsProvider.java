// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.tags;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class EnchantmentTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> tags = new LinkedHashMap<>();

    /**
     * Ignores modId and existingFileHelper, which NeoForge's provider keeps for its own checks.
     */
    protected EnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected List<ResourceKey<Enchantment>> tag(TagKey<Enchantment> tag) { return tags.computeIfAbsent(tag, t -> new ArrayList<>()); }

    @Override
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (var tag : tags.entrySet())
            output.save("tags/" + tag.getKey().registry().location().path(), tag.getKey().location(),
                    Map.of("values", tag.getValue().stream().map(key -> key.location().toString()).toList()));
    }
}
