// Stand-in for Minecraft 1.21.1.
package net.minecraft.data;

import java.io.IOException;
import java.util.*;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput output) { this.output = output; }
    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run)
            providers.add(provider);
        return provider;
    }

    /**
     * Runs providers in order with no hash cache, unlike Minecraft.
     */
    public void run() throws IOException {
        for (DataProvider provider : providers)
            provider.run();
    }
}
