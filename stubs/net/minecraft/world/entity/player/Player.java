// Stand-in for Minecraft 1.21.1: food data and interacting with an entity.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();

    public Player(Level level) { super(level); }
    public FoodData getFoodData() { return foodData; }

    // The game's own breeding runs only when no listener cancelled the interaction.
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        if (event.isCanceled())
            return event.getCancellationResult();
        ItemStack stack = getItemInHand(hand);
        if (target instanceof Animal animal && animal.isFood(stack) && animal.getAge() == 0 && animal.canFallInLove()) {
            stack.shrink(1);
            animal.setInLove(this);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
