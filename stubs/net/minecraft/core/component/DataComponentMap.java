// Stand-in for Minecraft 1.21.1, flattened with its patch builder: components by type.
package net.minecraft.core.component;

import java.util.*;

public class DataComponentMap {
    /**
     * This empty map is shared and mutable here, so set on it changes it for every user, unlike
     * Minecraft's immutable empty map.
     */
    public static final DataComponentMap EMPTY = new DataComponentMap();
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public void remove(DataComponentType<?> type) { components.remove(type); }
    public DataComponentMap copy() { DataComponentMap copy = new DataComponentMap(); copy.components.putAll(components); return copy; }
}
