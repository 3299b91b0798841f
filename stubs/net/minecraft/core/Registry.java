// Stand-in for Minecraft 1.21.1: only a type for registry keys here.
package net.minecraft.core;

public interface Registry<T> {
}
