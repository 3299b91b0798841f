// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();

    public Player(Level level) { super(level); }
    public FoodData getFoodData() { return foodData; }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        // Only the event decides here; Minecraft goes on to the entity's own interaction.
        return event.isCanceled() ? event.getCancellationResult() : InteractionResult.PASS;
    }
}
