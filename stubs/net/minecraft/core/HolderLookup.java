// Stand-in for Minecraft 1.21.1: a Provider tells which registry entries exist.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface Provider {
        boolean contains(ResourceKey<?> key);
    }
}
