// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.registries;

/**
 * Unlike NeoForge's, not a Holder and has no id getters.
 */
public class DeferredHolder<R, T extends R> {
    private final String id;
    R value;

    DeferredHolder(String id) { this.id = id; }

    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null)
            throw new IllegalStateException("Trying to access unbound value: " + id);
        return (T) value;
    }
}
