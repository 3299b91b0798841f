// Stand-in for Minecraft 1.21.1: a server is its overworld here.
package net.minecraft.server;

import net.minecraft.world.level.Level;

public record MinecraftServer(Level overworld) {
}
