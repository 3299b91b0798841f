// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderGetter<T> {
    HolderSet<T> getOrThrow(TagKey<T> tag);
}
