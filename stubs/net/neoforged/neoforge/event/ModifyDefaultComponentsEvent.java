// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event;

import java.util.function.*;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.Event;

public class ModifyDefaultComponentsEvent extends Event {
    /**
     * Edits the item's map itself; NeoForge hands out a patch builder.
     */
    public void modify(Item item, Consumer<DataComponentMap> patch) { patch.accept(item.components()); }

    public void modifyMatching(Predicate<? super Item> predicate, Consumer<DataComponentMap> patch) {
        Items.REGISTRY.stream().filter(predicate).forEach(item -> modify(item, patch));
    }
}
