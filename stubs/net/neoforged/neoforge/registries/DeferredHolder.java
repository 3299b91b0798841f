// Stand-in for NeoForge 21.1: empty until its register is filled.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> {
    private final ResourceKey<R> key;
    R value;

    DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null)
            throw new IllegalStateException("Trying to access unbound value: " + key.location());
        return (T) value;
    }
}
