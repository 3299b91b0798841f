// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

public record Component(String text, String translate) {
    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key) { return new Component(null, key); }
}
