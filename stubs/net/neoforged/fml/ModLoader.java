// Stand-in for NeoForge 21.1's mod loader: loads the mod found beside META-INF/neoforge.mods.toml, and the data run.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static IEventBus modBus;

    // Once per game: constructs each @Mod, registers its @EventBusSubscriber classes on the game bus, fills the
    // registers, then sets the items' default components. Returns the mod bus.
    public static synchronized IEventBus load() throws Exception {
        if (modBus != null)
            return modBus;
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).resolve("../..").normalize();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class"))
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, loader));
            }
        }
        IEventBus bus = BusBuilder.builder().build();
        Set<String> modIds = new HashSet<>();
        for (Class<?> c : classes)
            if (c.isAnnotationPresent(Mod.class) && modIds.add(c.getAnnotation(Mod.class).value()))
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer());
        for (Class<?> c : classes)
            if (c.isAnnotationPresent(EventBusSubscriber.class) && modIds.contains(c.getAnnotation(EventBusSubscriber.class).modid()))
                NeoForge.EVENT_BUS.register(c);
        bus.post(new RegisterEvent());
        bus.post(new ModifyDefaultComponentsEvent());
        return modBus = bus;
    }

    // The data run, over a vanilla lookup that knows a few enchantments.
    public static void runData(Path output, boolean includeServer) throws Exception {
        Set<ResourceKey<?>> vanilla = Set.of(Enchantments.UNBREAKING, Enchantments.MENDING, Enchantments.SHARPNESS);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(vanilla::contains);
        load().post(new GatherDataEvent(new DataGenerator(new PackOutput(output)), includeServer, lookup)).getGenerator().run();
    }
}
