/*
 * Game-event handlers that turn marked food into a damageable item that is eaten in portions. A
 * stack takes part only if it has both the durable-food marker and a max damage value, and the
 * anvil handler supplies max damage when an allowed book is applied. When use starts, the player's
 * hunger is recorded and, with flexible eating, a portion fraction is stored and eating time is
 * shortened. Effects added while that fraction is stored are shortened by it. When use finishes,
 * durability damage replaces consumption and the food gain is trimmed. Feeding animals also spends
 * durability, and effectShrinkRatios is cleared on stop and finish and pruned on every server
 * tick.
 */
package cn.lanvovik.enchanted_food.event;

import cn.lanvovik.enchanted_food.EnchantedFoodMod;
import cn.lanvovik.enchanted_food.component.ModDataComponents;
import cn.lanvovik.enchanted_food.enchantment.ModEnchantments;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = EnchantedFoodMod.MODID)
public class DurableFoodHandler {

    /**
     * This is both the max damage set by the anvil and the damage cost of one unenchanted bite or
     * one animal feeding, so at the base cost a single use spends the whole bar.
     */
    private static final int DURABILITY_COST = 1000;
    
    /**
     * Holds the portion fraction used to scale effect durations, together with the game time when
     * it was stored, so the server tick can expire stale entries.
     */
    private static class EffectShrinkEntry {
        final float fraction;
        final long tick;
        EffectShrinkEntry(float fraction, long tick) {
            this.fraction = fraction;
            this.tick = tick;
        }
    }
    
    /**
     * Snapshot of hunger and saturation taken when a player starts eating, which is later compared
     * with the values at finish to measure what vanilla eating actually added.
     */
    private static class FoodState {
        final int foodLevel;
        final float saturation;
        FoodState(int foodLevel, float saturation) {
            this.foodLevel = foodLevel;
            this.saturation = saturation;
        }
    }
    
    /**
     * Weak keys stop these maps from keeping entities alive. The synchronized wrapper makes each
     * single map call synchronized.
     */
    private static final Map<LivingEntity, EffectShrinkEntry> effectShrinkRatios = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<LivingEntity, FoodState> foodBeforeEat = Collections.synchronizedMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        ItemStack original = event.getItem();
        ItemStack result = event.getResultStack();

        if (!original.has(ModDataComponents.DURABLE_FOOD.get()))
            return;

        // A different, non-empty result item means that eating left a container behind, for
        // example a bottle from a potion.
        boolean isContainerItem = !result.isEmpty() && !original.is(result.getItem());

        // When the result is the same item, the handler only proceeds if the stack shrank, that
        // is, vanilla consumed one. An empty result also proceeds.
        if (!isContainerItem && !result.isEmpty()) {
            if (!original.is(result.getItem()))
                return;
            if (result.getCount() >= original.getCount())
                return;
        }

        LivingEntity entity = event.getEntity();
        // Durability and hunger changes are made only on the server side.
        if (!entity.level().isClientSide()) {
            if (!original.has(DataComponents.MAX_DAMAGE))
                return;

            // Damage is applied to a single-item copy of the stack as it was before use, not to
            // the consumed result.
            ItemStack newStack = original.copyWithCount(1);
            
            // Get flexible eating enchantment level for durability cost calculation
            int flexibleLevel = getFlexibleEatingLevel(newStack);
            int portions = flexibleLevel + 1; // Level 1 = 2 portions, 2 = 3 portions, 3 = 4 portions
            
            // Rounded up, so a fresh item lasts exactly its portions: 1000 / 2 = 500, / 3 = 334,
            // / 4 = 250.
            int durabilityCost = (DURABILITY_COST + portions - 1) / portions;
            
            EquipmentSlot slot = entity.getUsedItemHand() == InteractionHand.MAIN_HAND
                    ? EquipmentSlot.MAINHAND
                    : EquipmentSlot.OFFHAND;
            // hurtAndBreak empties newStack once its damage reaches max damage, and the choice of
            // result below checks for this.
            newStack.hurtAndBreak(durabilityCost, entity, slot);

            // If flexible eating was active, scale the food gain and clean up
            if (flexibleLevel > 0 && entity instanceof Player player) {
                FoodProperties food = original.getFoodProperties(entity);
                float fraction = 1.0f / portions;
                
                if (food != null) {
                    applyFlexibleEating(player, food, fraction);
                }
                
                // Remove effect ratio entry
                effectShrinkRatios.remove(entity);
            }

            // If the copy broke, vanilla's result is kept when there is one (such as the
            // container); otherwise the hand is emptied. If it survived, the damaged copy replaces
            // the consumed stack.
            event.setResultStack(newStack.isEmpty() ? (result.isEmpty() ? ItemStack.EMPTY : result) : newStack);
        }
    }
    
    /**
     * Cuts the hunger and saturation that vanilla just granted down to one portion's share.
     * Example: bread gives 5 nutrition, and at level 1 the fraction is 0.5, so the expected gain
     * is round(2.5) = 3. If hunger goes from 10 to 15, the excess is 2 and hunger is left at 13.
     */
    private static void applyFlexibleEating(Player player, FoodProperties food, float fraction) {
        int totalNutrition = food.nutrition();
        float totalSaturation = food.saturation();
        
        FoodData foodData = player.getFoodData();
        int currentFood = foodData.getFoodLevel();
        float currentSat = foodData.getSaturationLevel();
        
        FoodState before = foodBeforeEat.remove(player);
        // With a snapshot, only the gain beyond the expected share is taken back, so a gain
        // already reduced by the hunger cap is not reduced again.
        if (before != null) {
            int actualFoodGain = currentFood - before.foodLevel;
            int expectedFoodGain = Math.round(totalNutrition * fraction);
            int foodExcess = actualFoodGain - expectedFoodGain;
            if (foodExcess > 0) {
                foodData.setFoodLevel(Math.max(0, currentFood - foodExcess));
            }
            
            float actualSatGain = currentSat - before.saturation;
            float expectedSatGain = totalSaturation * fraction;
            float satExcess = actualSatGain - expectedSatGain;
            if (satExcess > 0) {
                float newSat = Math.max(0, currentSat - satExcess);
                // Saturation is clamped to the new hunger level, matching the cap vanilla FoodData
                // applies when food is added.
                foodData.setSaturation(Math.min(newSat, foodData.getFoodLevel()));
            }
        } else {
            // Without a snapshot, the full nutrition is assumed to have been added. For example,
            // nutrition 5 with fraction 1/3 keeps round(1.67) = 2 and removes 3.
            int foodExcess = totalNutrition - Math.round(totalNutrition * fraction);
            float satExcess = totalSaturation * (1 - fraction);
            
            if (foodExcess > 0) {
                foodData.setFoodLevel(Math.max(0, currentFood - foodExcess));
            }
            if (satExcess > 0) {
                float newSat = Math.max(0, currentSat - satExcess);
                foodData.setSaturation(Math.min(newSat, foodData.getFoodLevel()));
            }
        }
    }
    
    /**
     * Gets the level of the Flexible Eating enchantment on an item.
     */
    private static int getFlexibleEatingLevel(ItemStack stack) {
        ItemEnchantments enchantments = stack.getOrDefault(
                DataComponents.ENCHANTMENTS,
                ItemEnchantments.EMPTY);
        
        // Each holder is compared against the resource key. The method returns 0 when the
        // enchantment is absent or the stack has no enchantments, and callers treat 0 as a single
        // portion.
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            if (entry.getKey().is(ModEnchantments.FLEXIBLE_EATING)) {
                return entry.getIntValue();
            }
        }
        return 0;
    }

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        // Lets an enchanted book put only unbreaking, mending or flexible eating on marked food,
        // and makes the result damageable. Any early return leaves the output unset, so the normal
        // anvil logic handles the combination.
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (!left.has(ModDataComponents.DURABLE_FOOD.get()))
            return;

        var storedEnchants = right.get(DataComponents.STORED_ENCHANTMENTS);
        if (storedEnchants == null || storedEnchants.isEmpty())
            return;

        // Only allow Unbreaking, Mending, and Flexible Eating
        boolean hasValidEnchant = false;
        // A book only needs one allowed enchantment to pass. Any other enchantments on it are
        // skipped by the copy loop below rather than rejected.
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : storedEnchants.entrySet()) {
            if (isValidEnchantment(entry.getKey())) {
                hasValidEnchant = true;
                break;
            }
        }

        if (!hasValidEnchant) {
            // Block any other enchantment
            return;
        }

        ItemStack output = left.copyWithCount(1);
        // Setting max damage here is what the use, feeding and stop handlers check for. Damage
        // already on the stack is carried over, or 0 if there is none.
        output.set(DataComponents.MAX_DAMAGE, DURABILITY_COST);
        output.set(DataComponents.DAMAGE, left.getOrDefault(DataComponents.DAMAGE, 0));

        // Add only valid enchantments
        var mutableEnchants = new ItemEnchantments.Mutable(
                output.getOrDefault(DataComponents.ENCHANTMENTS, 
                        ItemEnchantments.EMPTY));
        
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : storedEnchants.entrySet()) {
            if (isValidEnchantment(entry.getKey())) {
                // set replaces any existing level of that enchantment with the book's level.
                mutableEnchants.set(entry.getKey(), entry.getIntValue());
            }
        }
        output.set(DataComponents.ENCHANTMENTS, mutableEnchants.toImmutable());

        // A null name leaves the copied name unchanged, while an empty name clears the custom
        // name.
        if (event.getName() != null) {
            if (event.getName().isEmpty()) {
                output.remove(DataComponents.CUSTOM_NAME);
            } else {
                output.set(DataComponents.CUSTOM_NAME,
                        Component.literal(event.getName()));
            }
        }

        // Only a single-item stack gets an output, although cost and material cost are still set
        // for larger stacks.
        if (left.getCount() == 1) {
            event.setOutput(output);
        }
        // Example: if neither side has a repair cost, the cost is 1 level, and one book is
        // consumed.
        event.setCost(1 + left.getOrDefault(DataComponents.REPAIR_COST, 0)
                + right.getOrDefault(DataComponents.REPAIR_COST, 0));
        event.setMaterialCost(1);
    }
    
    private static boolean isValidEnchantment(Holder<Enchantment> enchantment) {
        return enchantment.is(Enchantments.UNBREAKING)
                || enchantment.is(Enchantments.MENDING)
                || enchantment.is(ModEnchantments.FLEXIBLE_EATING);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Feeding an animal with marked, damageable food costs durability instead of an item. Food
        // that this animal does not accept falls through to normal handling.
        ItemStack stack = event.getItemStack();
        if (!stack.has(ModDataComponents.DURABLE_FOOD.get()))
            return;
        if (!stack.has(DataComponents.MAX_DAMAGE))
            return;

        Entity target = event.getTarget();
        if (target instanceof Animal animal) {
            // Only feed if the animal actually responds to this food
            if (!animal.isFood(stack)) {
                // Allow the item to be used normally (e.g., eaten via right-click on self)
                return;
            }

            // On the client, the interaction is cancelled with CONSUME so vanilla's own feeding
            // does not run locally; the server does the real work.
            if (animal.level().isClientSide()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.CONSUME);
                return;
            }

            Player player = event.getEntity();
            EquipmentSlot slot = event.getHand() == InteractionHand.MAIN_HAND
                    ? EquipmentSlot.MAINHAND
                    : EquipmentSlot.OFFHAND;

            // Age 0 is an adult that is not on breeding cooldown, and babies have a negative age.
            // Example: age -24000 leaves 1200 seconds to grow, so the baby ages up by 120 seconds.
            if (animal.getAge() == 0 && animal.canFallInLove()) {
                animal.setInLove(player);
                stack.hurtAndBreak(DURABILITY_COST, player, slot);
            } else if (animal.isBaby()) {
                // Makes the baby animal grow by 10% of its remaining growth time
                // (animal.ageUp takes seconds, so the remaining ticks are divided by 20 first)
                animal.ageUp((int) ((-animal.getAge() / 20) * 0.1F));
                stack.hurtAndBreak(DURABILITY_COST, player, slot);
            }
            // An animal that is neither ready to breed nor a baby still cancels the interaction as
            // a success, and no durability is spent.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    // Track food level before eating for flexible eating adjustments
    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        // Runs for any living entity. Only players get a hunger snapshot, but any entity using a
        // stack with flexible eating gets a stored effect fraction. The use duration is divided by
        // the portion count, with a floor of 1 tick.
        ItemStack stack = event.getItem();
        LivingEntity entity = event.getEntity();
        
        if (!stack.has(ModDataComponents.DURABLE_FOOD.get()))
            return;
        if (!stack.has(DataComponents.MAX_DAMAGE))
            return;
            
        // Track food state before eating
        if (entity instanceof Player player) {
            FoodData foodData = player.getFoodData();
            foodBeforeEat.put(entity, new FoodState(foodData.getFoodLevel(), foodData.getSaturationLevel()));
        }
        
        // Get flexible eating enchantment level
        int flexibleLevel = getFlexibleEatingLevel(stack);
        if (flexibleLevel > 0) {
            int portions = flexibleLevel + 1; // Level 1 = 2 portions, 2 = 3 portions, 3 = 4 portions
            float fraction = 1.0f / portions; // Fraction of food/saturation to apply
            
            // Track effect shrink ratio with timestamp
            long currentTick = entity.level().getGameTime();
            // The entry is stamped with the entity's level time, which the server tick compares
            // with overworld time to expire it.
            effectShrinkRatios.put(entity,
                    new EffectShrinkEntry(fraction, currentTick));
        }
        
        // Shorten the eating duration based on flexible eating enchantment level
        // Level 1 (2 portions): 32 -> 16 ticks
        // Level 2 (3 portions): 32 -> 10 ticks
        // Level 3 (4 portions): 32 -> 8 ticks
        event.setDuration(Math.max(1, event.getDuration() / (flexibleLevel + 1)));
    }
    
    // Shorten effects added while a flexible eating portion is being consumed
    @SubscribeEvent
    public static void onEffectAdd(MobEffectEvent.Added event) {
        // While an entity has a stored fraction, each effect added to it is shortened. For
        // example, a 600-tick effect at fraction 1/4 becomes 150 ticks, and the result is never
        // less than 1.
        LivingEntity entity = event.getEntity();
        EffectShrinkEntry entry = effectShrinkRatios.get(entity);
        if (entry == null)
            return;
        float fraction = entry.fraction;
        MobEffectInstance effectInstance = event.getEffectInstance();
        int newDuration = Math.max(1, (int) (effectInstance.getDuration() * fraction));
        
        try {
            // Writes the shortened duration straight into the instance being added. If the field
            // cannot be found or accessed, the catch block rebuilds the effect instead.
            Field durationField = MobEffectInstance.class.getDeclaredField("duration");
            durationField.setAccessible(true);
            durationField.setInt(effectInstance, newDuration);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Fallback: remove and re-add
            Holder effectType = effectInstance.getEffect();
            entity.removeEffect(effectType);
            // The effect is rebuilt with the same amplifier and flags but the shortened duration.
            // The entry is held out meanwhile, so the re-add does not come back here.
            effectShrinkRatios.remove(entity);
            entity.addEffect(new MobEffectInstance(effectType, newDuration,
                    effectInstance.getAmplifier(), effectInstance.isAmbient(), effectInstance.isVisible(),
                    effectInstance.showIcon()));
            // The same entry is put back so that later effects from this portion are still
            // shortened.
            effectShrinkRatios.put(entity, entry);
        }
    }

    @SubscribeEvent
    public static void onItemUseStop(LivingEntityUseItemEvent.Stop event) {
        // Clean up if the use was interrupted
        ItemStack stack = event.getItem();
        if (!stack.has(ModDataComponents.DURABLE_FOOD.get()))
            return;
        if (!stack.has(DataComponents.MAX_DAMAGE))
            return;
        // Only the effect fraction is dropped here. The hunger snapshot stays until the next use
        // start overwrites it or a flexible-eating finish removes it.
        effectShrinkRatios.remove(event.getEntity());
    }
    
    // Periodically clear old entries as a fallback
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Remove ratio entries older than 30 seconds (600 ticks) as a safety fallback
        long currentTick = event.getServer().overworld().getGameTime();
        // Runs after each server tick. Entries are dropped when their entity is gone or their
        // stamp is more than 600 ticks old; for example, an entry stamped at 1000 is kept through
        // 1600 and removed at 1601.
        effectShrinkRatios.entrySet().removeIf(e -> {
            LivingEntity entity = e.getKey();
            if (entity == null || entity.isRemoved())
                return true;
            return currentTick > e.getValue().tick + 600;
        });
    }
}
