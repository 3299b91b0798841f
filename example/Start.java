// The start: loads the mod, uses each job once and prints what happened; "data <folder>" does the data run.
import static cn.lanvovik.enchanted_food.enchantment.ModEnchantments.FLEXIBLE_EATING;
import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.item.enchantment.Enchantments.*;

import cn.lanvovik.enchanted_food.component.ModDataComponents;
import java.nio.file.Path;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

public class Start {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /**
     * Exactly two arguments with "data" first run only the data generation into the given folder;
     * any other arguments run the demo below.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("data")) {
            ModLoader.runData(Path.of(args[1]), true);
            return;
        }
        // The mod is loaded first; the component checks and the anvil, use and feed events below
        // rely on it.
        ModLoader.load();
        for (Item item : Items.REGISTRY)
            System.out.println(item + " is durable_food: " + new ItemStack(item).has(ModDataComponents.DURABLE_FOOD.get()));
        Player player = new Player(new Level(false));
        // Starting at food 4 and saturation 0 keeps each bite under FoodData's cap of 20, so each
        // printed gain is the whole gain.
        player.getFoodData().setFoodLevel(4);
        player.getFoodData().setSaturation(0);
        // Each pass eats from the stack left in hand and stops once it is empty. An empty anvil
        // output never enters the loop. At 334 damage per bite against a max damage of 1000, as
        // the tests expect, the third bite reaches 1002 and breaks the single bread.
        for (ItemStack bread = anvil(Items.BREAD, FLEXIBLE_EATING, 2); !bread.isEmpty(); )
            bread = use(player, bread);
        use(player, anvil(Items.POTION, UNBREAKING, 3));
        use(player, anvil(Items.GOLDEN_APPLE, FLEXIBLE_EATING, 2));
        // Age 0 is an adult and -24000 is a baby, because Animal counts negative ages as young.
        for (int age : new int[] {0, -24000}) {
            Animal pig = new Animal(player.level(), age, Items.CARROT);
            // A fresh carrot is used each time, because the tests expect one feeding to empty the
            // hand.
            player.setItemInHand(HAND, anvil(Items.CARROT, MENDING, 1));
            System.out.println("  fed to a pig of age " + age + ": " + player.interactOn(pig, HAND) + ", in love " + pig.isInLove()
                    + ", age now " + pig.getAge() + ", hand holds " + describe(player.getItemInHand(HAND)));
        }
    }

    /**
     * Builds a book storing one enchantment at the given level, then posts it with a single item
     * in an anvil event that has no new name. Prints the outcome and returns the output, which may
     * be empty.
     */
    private static ItemStack anvil(Item item, ResourceKey<Enchantment> enchantment, int level) {
        var stored = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        stored.set(new Holder<>(enchantment), level);
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.set(STORED_ENCHANTMENTS, stored.toImmutable());
        var event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(item), book, null));
        System.out.println("anvil: " + item + " + " + enchantment.location() + " " + level + " -> " + describe(event.getOutput()) + " of max_damage "
                + event.getOutput().get(MAX_DAMAGE) + ", cost " + event.getCost() + ", material cost " + event.getMaterialCost());
        return event.getOutput();
    }

    /**
     * Effects are cleared first so that only this use's effects are printed. The tick count is
     * read after the Start event, which may change the 32-tick default. The returned stack is
     * whatever the Finish event left in hand.
     */
    private static ItemStack use(Player player, ItemStack stack) {
        player.setItemInHand(HAND, stack);
        player.activeEffects.clear();
        player.startUsingItem(HAND);
        int ticks = player.getUseItemRemainingTicks();
        player.completeUsingItem();
        System.out.println("  used in " + ticks + " ticks: food " + player.getFoodData().getFoodLevel() + ", saturation "
                + player.getFoodData().getSaturationLevel() + ", hand holds " + describe(player.getItemInHand(HAND)));
        player.activeEffects.values().forEach(e -> System.out.println("  effect " + e.getEffect().key().location() + " for " + e.getDuration() + " ticks"));
        return player.getItemInHand(HAND);
    }

    /**
     * Damage is shown only when the DAMAGE component is set.
     */
    private static String describe(ItemStack stack) {
        return stack.isEmpty() ? "nothing" : stack.getItem() + (stack.has(DAMAGE) ? " (damage " + stack.get(DAMAGE) + ")" : "");
    }
}
