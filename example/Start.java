// The start: loads the mod through the stand-in host (stubs/), then plays each job once as a player would and prints
// what happened. Given "data <folder>", it does the data run into that folder instead.
import cn.lanvovik.enchanted_food.component.ModDataComponents;
import cn.lanvovik.enchanted_food.enchantment.ModEnchantments;
import java.nio.file.Path;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class Start {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("data")) {
            ModLoader.runData(Path.of(args[1]), true);
            return;
        }
        ModLoader.load();
        Items.REGISTRY.forEach((name, item) -> System.out.println(name + " is durable_food: " + new ItemStack(item).has(ModDataComponents.DURABLE_FOOD.get())));
        Level level = new Level(false);
        Player player = new Player(level);
        player.getFoodData().setFoodLevel(4);
        player.getFoodData().setSaturation(0);
        anvil(player, Items.BREAD, ModEnchantments.FLEXIBLE_EATING, 2);
        while (!player.getItemInHand(HAND).isEmpty())
            use(player);
        anvil(player, Items.POTION, Enchantments.UNBREAKING, 3);
        use(player);
        anvil(player, Items.GOLDEN_APPLE, ModEnchantments.FLEXIBLE_EATING, 2);
        use(player);
        for (int age : new int[] {0, -24000}) {
            Animal pig = new Animal(level, age, Items.CARROT);
            anvil(player, Items.CARROT, Enchantments.MENDING, 1);
            System.out.println("carrot fed to a pig of age " + age + ": " + player.interactOn(pig, HAND) + ", in love " + pig.isInLove()
                    + ", age " + pig.getAge() + ", hand holds " + describe(player.getItemInHand(HAND)));
        }
        System.out.println("a bite with Flexible Eating III is left unfinished; 601 ticks later the server ticks, then a plain potion:");
        anvil(player, Items.GOLDEN_APPLE, ModEnchantments.FLEXIBLE_EATING, 3);
        player.startUsingItem(HAND);
        level.gameTime = 601;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(new MinecraftServer(level)));
        player.setItemInHand(HAND, new ItemStack(Items.POTION));
        use(player);
    }

    private static void anvil(Player player, Item item, ResourceKey<Enchantment> enchantment, int level) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        ItemEnchantments.Mutable stored = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        stored.set(new Holder<>(enchantment), level);
        book.set(DataComponents.STORED_ENCHANTMENTS, stored.toImmutable());
        AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(item), book, null, player));
        System.out.println("anvil: " + describe(new ItemStack(item)) + " + " + enchantment.location() + " " + level + " -> " + describe(event.getOutput())
                + ", max_damage " + event.getOutput().get(DataComponents.MAX_DAMAGE) + ", cost " + event.getCost() + ", material cost " + event.getMaterialCost());
        player.setItemInHand(HAND, event.getOutput());
    }

    private static void use(Player player) {
        String before = describe(player.getItemInHand(HAND));
        player.activeEffects.clear();
        player.startUsingItem(HAND);
        int ticks = player.getUseItemRemainingTicks();
        player.completeUsingItem();
        System.out.println("used " + before + " in " + ticks + " ticks: food " + player.getFoodData().getFoodLevel() + ", saturation "
                + player.getFoodData().getSaturationLevel() + ", hand holds " + describe(player.getItemInHand(HAND)));
        player.activeEffects.values().forEach(e -> System.out.println("  effect " + e.getEffect().key().location() + " for " + e.getDuration() + " ticks"));
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty())
            return "nothing";
        String name = Items.REGISTRY.entrySet().stream().filter(e -> stack.is(e.getValue())).findFirst().orElseThrow().getKey();
        return stack.has(DataComponents.DAMAGE) ? name + " (damage " + stack.get(DataComponents.DAMAGE) + ")" : name;
    }
}
