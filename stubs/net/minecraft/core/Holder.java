// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * A holder here is only its key, unlike Minecraft, where Holder is an interface that also gives
 * its value.
 */
public record Holder<T>(ResourceKey<T> key) {
    public boolean is(ResourceKey<T> key) { return this.key.equals(key); }
}
