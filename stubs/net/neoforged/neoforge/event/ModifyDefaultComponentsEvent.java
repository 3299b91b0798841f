// Stand-in for NeoForge 21.1: changes the default components of items.
package net.neoforged.neoforge.event;

import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.Event;

public class ModifyDefaultComponentsEvent extends Event {
    public void modify(Item item, Consumer<DataComponentMap> patch) { patch.accept(item.components()); }

    public void modifyMatching(Predicate<? super Item> predicate, Consumer<DataComponentMap> patch) {
        Items.REGISTRY.values().stream().filter(predicate).forEach(item -> modify(item, patch));
    }
}
