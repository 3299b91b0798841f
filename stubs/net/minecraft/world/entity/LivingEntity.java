// Stand-in for Minecraft 1.21.1: hands, effects, and using an item as the game posts it.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public class LivingEntity extends Entity {
    public final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private InteractionHand usedItemHand;
    private int useItemRemaining;

    public LivingEntity(Level level) { super(level); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public InteractionHand getUsedItemHand() { return usedItemHand; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    // Food and drinks take 32 ticks, unless a listener of Start changes that.
    public void startUsingItem(InteractionHand hand) {
        usedItemHand = hand;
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
        activeEffects.put(effect.getEffect(), effect);
    }

    public void removeEffect(Holder<MobEffect> effect) { activeEffects.remove(effect); }
}
