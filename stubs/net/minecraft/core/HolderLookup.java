// Stand-in for Minecraft 1.21.1: a plain marker, no entries are looked up here.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
