// Stand-in for Minecraft 1.21.1: writes a data pack's JSON files under one folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;

public record PackOutput(Path outputFolder) {
    public void save(String kind, ResourceLocation id, Object json) throws IOException {
        Path path = outputFolder.resolve("data/" + id.namespace() + "/" + kind + "/" + id.path() + ".json");
        Files.createDirectories(path.getParent());
        Files.writeString(path, DataProvider.GSON.toJson(json) + "\n");
    }
}
