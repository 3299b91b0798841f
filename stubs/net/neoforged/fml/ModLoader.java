// Stand-in for NeoForge 21.1's mod loader: loads the mod found beside META-INF/neoforge.mods.toml, and the data run.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static IEventBus modBus;

    // Once per game, as NeoForge does; returns the mod bus.
    public static IEventBus load() throws Exception {
        if (modBus != null)
            return modBus;
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).resolve("../..").normalize();
        List<Class<?>> classes = new ArrayList<>();
        try (var files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList())
                classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'), false, loader));
        }
        IEventBus bus = BusBuilder.builder().build();
        Set<String> modIds = new HashSet<>();
        for (Class<?> c : classes)
            if (c.isAnnotationPresent(Mod.class) && modIds.add(c.getAnnotation(Mod.class).value()))
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer());
        for (Class<?> c : classes)
            if (c.isAnnotationPresent(EventBusSubscriber.class) && modIds.contains(c.getAnnotation(EventBusSubscriber.class).modid()))
                NeoForge.EVENT_BUS.register(c);
        // Posted once here; NeoForge posts one RegisterEvent per registry.
        bus.post(new RegisterEvent());
        bus.post(new ModifyDefaultComponentsEvent());
        return modBus = bus;
    }

    public static void runData(Path output, boolean includeServer) throws Exception {
        GatherDataEvent event = new GatherDataEvent(new DataGenerator(new PackOutput(output)), includeServer, CompletableFuture.completedFuture(new HolderLookup.Provider() {}));
        load().post(event).getGenerator().run();
    }
}
