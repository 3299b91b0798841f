// Stand-in for Minecraft 1.21.1: effects are known by their holder's key only.
package net.minecraft.world.effect;

public class MobEffect {
}
