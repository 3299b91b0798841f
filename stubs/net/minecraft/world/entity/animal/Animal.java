// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.animal;

import java.util.Set;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Animal extends LivingEntity {
    private final Set<Item> foods;
    private int age;
    private int inLove;

    public Animal(Level level, int age, Item... foods) {
        super(level);
        this.age = age;
        this.foods = Set.of(foods);
    }

    public boolean isFood(ItemStack stack) { return foods.contains(stack.getItem()); }
    public int getAge() { return age; }
    public boolean isBaby() { return age < 0; }
    public void ageUp(int seconds) { age = Math.min(0, age + seconds * 20); }
    public boolean canFallInLove() { return inLove <= 0; }
    public boolean isInLove() { return inLove > 0; }
    /**
     * Ignores the player; Minecraft records who caused the love.
     */
    public void setInLove(Player player) { inLove = 600; }
}
