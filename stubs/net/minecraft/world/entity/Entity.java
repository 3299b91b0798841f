// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    public boolean removed;

    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public boolean isRemoved() { return removed; }
}
