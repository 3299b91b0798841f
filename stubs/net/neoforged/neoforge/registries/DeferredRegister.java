// Stand-in for NeoForge 21.1: binds its holders when RegisterEvent reaches the bus it was attached to.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    protected final String namespace;
    protected final List<Runnable> binders = new ArrayList<>();

    protected DeferredRegister(String namespace) { this.namespace = namespace; }

    /**
     * registryKey is ignored here.
     */
    public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String modid) { return new DataComponents(modid); }

    /**
     * Adds a listener on each call, where NeoForge throws on a second call; each RegisterEvent
     * builds fresh component types.
     */
    public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, event -> binders.forEach(Runnable::run)); }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        protected DataComponents(String namespace) { super(namespace); }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
            DeferredHolder<DataComponentType<?>, DataComponentType<D>> holder = new DeferredHolder<>(namespace + ":" + name);
            binders.add(() -> holder.value = builder.apply(new DataComponentType.Builder<>()).build());
            return holder;
        }
    }
}
