// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.worldgen;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public class BootstrapContext<T> {
    public final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public Holder<T> register(ResourceKey<T> key, T value) {
        entries.put(key, value);
        return new Holder<>(key);
    }

    /**
     * Never throws here, unlike Minecraft's getOrThrow on an unknown tag.
     */
    public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry) { return HolderSet::new; }
}
