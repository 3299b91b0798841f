// Stand-in for Minecraft 1.21.1: a plain marker, nothing is sent here.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {};
    }
}
