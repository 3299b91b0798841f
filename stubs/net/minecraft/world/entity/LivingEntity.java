// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public class LivingEntity extends Entity {
    public final Map<Holder<?>, MobEffectInstance> activeEffects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private InteractionHand usedItemHand;
    private int useItemRemaining;

    public LivingEntity(Level level) { super(level); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public InteractionHand getUsedItemHand() { return usedItemHand; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    // Food and drinks take 32 ticks.
    public void startUsingItem(InteractionHand hand) {
        usedItemHand = hand;
        // Every item gets 32 here, whereas Minecraft takes the stack's own use duration.
        useItemRemaining = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, getItemInHand(hand), 32)).getDuration();
    }

    public void releaseUsingItem() {
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, getItemInHand(usedItemHand), useItemRemaining));
        usedItemHand = null;
    }

    public void completeUsingItem() {
        ItemStack stack = getItemInHand(usedItemHand);
        ItemStack before = stack.copyWithCount(stack.getCount());
        ItemStack result = stack.getItem().finishUsingItem(stack, this);
        setItemInHand(usedItemHand, NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, 0, result)).getResultStack());
        usedItemHand = null;
    }

    public void addEffect(MobEffectInstance effect) {
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        // Replaces a same-type effect outright; Minecraft merges it, keeping the stronger or
        // longer one.
        activeEffects.put(effect.getEffect(), effect);
    }

    public void removeEffect(Holder<?> effect) { activeEffects.remove(effect); }
}
