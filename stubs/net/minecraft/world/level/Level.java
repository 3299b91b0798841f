// Stand-in for Minecraft 1.21.1: only its side and game time, no world.
package net.minecraft.world.level;

public class Level {
    private final boolean clientSide;
    public long gameTime;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
}
