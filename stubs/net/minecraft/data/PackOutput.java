// Stand-in for Minecraft 1.21.1.
package net.minecraft.data;

import com.google.gson.*;
import java.io.IOException;
import java.nio.file.*;
import net.minecraft.resources.ResourceLocation;

public record PackOutput(Path outputFolder) {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * Minecraft's PackOutput has no save; its providers write through a CachedOutput.
     */
    public void save(String kind, ResourceLocation id, Object json) throws IOException {
        Path path = outputFolder.resolve("data/" + id.namespace() + "/" + kind + "/" + id.path() + ".json");
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(json) + "\n");
    }
}
