// Stand-in for Minecraft 1.21.1, flattened: a food's effects sit on its Item.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
