/*
 * Loads the mod once for the whole class. Each test then makes its inputs by posting anvil events
 * that pair an item with a level-2 enchanted book, and uses them through the player's use and
 * interact calls. Results are read back from item components, the player's food data and effects,
 * animal state, and files written by data runs. Effects live in a map keyed by effect, so later
 * uses of the same food replace earlier entries rather than adding to them.
 */
package cn.lanvovik.enchanted_food;

import static cn.lanvovik.enchanted_food.enchantment.ModEnchantments.FLEXIBLE_EATING;
import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.enchanted_food.component.ModDataComponents;
import java.nio.file.*;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Loads the mod as the game does, then drives it only through the host's events.
class EnchantedFoodTest {
    /**
     * JUnit builds a new test instance per method, so each test starts with its own player, food
     * data and effects.
     */
    final Player player = new Player(new Level(false));

    /**
     * Static and run once, so every test shares the loaded mod and what it registered.
     */
    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    @SafeVarargs
    static AnvilUpdateEvent anvil(ItemStack left, ResourceKey<Enchantment>... bookEnchantments) {
        var stored = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (var key : bookEnchantments)
            stored.set(new Holder<>(key), 2);
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.set(STORED_ENCHANTMENTS, stored.toImmutable());
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, book, null));
    }

    /**
     * Puts one enchantment on a single item and returns the anvil output, which is empty when the
     * anvil offers nothing.
     */
    static ItemStack durable(Item item, ResourceKey<Enchantment> enchantment) {
        return anvil(new ItemStack(item), enchantment).getOutput();
    }

    // Eats or drinks the stack; returns the use time that the Start event left.
    int use(ItemStack stack) {
        player.setItemInHand(MAIN_HAND, stack);
        player.startUsingItem(MAIN_HAND);
        int ticks = player.getUseItemRemainingTicks();
        player.completeUsingItem();
        return ticks;
    }

    List<Integer> durations() {
        // Sorted longest first, so the expected lists do not depend on HashMap order.
        return player.activeEffects.values().stream().map(e -> e.getDuration()).sorted((a, b) -> b - a).toList();
    }

    @Test
    void loadingMarksEdibleItemsPotionAndOminousBottle() {
        for (Item item : Items.REGISTRY)
            assertEquals(!List.of(Items.STICK, Items.GLASS_BOTTLE, Items.ENCHANTED_BOOK).contains(item), new ItemStack(item).has(ModDataComponents.DURABLE_FOOD.get()));
    }

    @Test
    void dataRunWritesTheCommittedFilesAndNothingWithoutServerData(@TempDir Path dir) throws Exception {
        // The server run must reproduce the committed files byte for byte, matched by their path
        // relative to the committed folder.
        ModLoader.runData(dir.resolve("server"), true);
        Path committed = Path.of("src/generated/resources");
        try (var files = Files.walk(committed)) {
            List<Path> expected = files.filter(Files::isRegularFile).toList();
            // The count check keeps the test from passing with nothing compared if the committed
            // folder were empty.
            assertEquals(4, expected.size());
            for (Path file : expected)
                assertEquals(Files.readString(file), Files.readString(dir.resolve("server").resolve(committed.relativize(file))));
        }
        ModLoader.runData(dir.resolve("client"), false);
        // The second run, with false, must not even create its folder.
        assertFalse(Files.exists(dir.resolve("client")));
    }

    @Test
    void anvilPutsOnlyAllowedBookEnchantmentsOnDurableFood() {
        AnvilUpdateEvent event = anvil(new ItemStack(Items.BREAD), FLEXIBLE_EATING, SHARPNESS);
        ItemEnchantments result = event.getOutput().get(ENCHANTMENTS);
        // 1L is needed because getCost gives a long. An Integer 1 would not equal its boxed Long
        // in List.equals. Sharpness comes out at level 0, which means the disallowed book
        // enchantment is dropped.
        assertEquals(List.of(1000, 2, 0, 1L, 1), List.of(event.getOutput().get(MAX_DAMAGE), result.getLevel(new Holder<>(FLEXIBLE_EATING)),
                result.getLevel(new Holder<>(SHARPNESS)), event.getCost(), event.getMaterialCost()));
        // A stack of two breads gets no output.
        assertTrue(anvil(new ItemStack(Items.BREAD, 2), MENDING).getOutput().isEmpty());
        assertEquals(0, anvil(new ItemStack(Items.BREAD), SHARPNESS).getCost());
        assertEquals(0, anvil(new ItemStack(Items.STICK), MENDING).getCost());
    }

    @Test
    void drinkingDurableFoodCostsDurabilityUntilItsBottleIsLeft() {
        use(durable(Items.POTION, FLEXIBLE_EATING));
        // Each drink adds 334 damage: 334, then 668. The third reaches 1002, at or above 1000, so
        // the potion breaks and leaves its container.
        for (int damage = 334; damage < 1000; damage += 334) {
            assertEquals(damage, player.getItemInHand(MAIN_HAND).get(DAMAGE));
            use(player.getItemInHand(MAIN_HAND));
        }
        assertTrue(player.getItemInHand(MAIN_HAND).is(Items.GLASS_BOTTLE));
    }

    @Test
    void flexibleEatingGivesEachPortionItsShare() {
        player.getFoodData().setFoodLevel(10);
        player.getFoodData().setSaturation(0);
        // The Start event cuts the use from 32 ticks to 10. One bite then gives 334 damage, food
        // 10 to 12 and saturation 0 to 2.0.
        assertEquals(10, use(durable(Items.BREAD, FLEXIBLE_EATING)));
        assertEquals(List.of(334, 12, 2.0F), List.of(player.getItemInHand(MAIN_HAND).get(DAMAGE), player.getFoodData().getFoodLevel(), player.getFoodData().getSaturationLevel()));
        use(durable(Items.GOLDEN_APPLE, FLEXIBLE_EATING));
        // 800 and 33 are a third of the full 2400 and 100 checked below, with 33 rounded down.
        assertEquals(List.of(800, 33), durations());
        // A bite still open when the server ticks past 600 ticks later no longer shortens effects.
        player.setItemInHand(MAIN_HAND, durable(Items.GOLDEN_APPLE, FLEXIBLE_EATING));
        player.startUsingItem(MAIN_HAND);
        player.level().gameTime = 601;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(new MinecraftServer(player.level())));
        player.completeUsingItem();
        // Re-adding the same effects replaced the earlier 800 and 33 entries, so only two
        // durations remain.
        assertEquals(List.of(2400, 100), durations());
    }

    @Test
    void feedingAnimalsCostsDurability() {
        Animal adult = new Animal(player.level(), 0, Items.CARROT), baby = new Animal(player.level(), -24000, Items.CARROT);
        for (Animal animal : List.of(adult, baby)) {
            player.setItemInHand(MAIN_HAND, durable(Items.CARROT, MENDING));
            // interactOn gives SUCCESS only when a listener cancels the interact event with that
            // result.
            assertEquals(InteractionResult.SUCCESS, player.interactOn(animal, MAIN_HAND));
            assertTrue(player.getItemInHand(MAIN_HAND).isEmpty());
        }
        // -21600 is 2400 ticks older than the baby's starting -24000.
        assertTrue(adult.isInLove() && baby.getAge() == -21600);
    }
}
