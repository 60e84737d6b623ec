// Stand-in for Fabric Loader's FabricLoader (net.fabricmc.loader.api.FabricLoader): the game directory is the
// fabric.gameDir system property, or the working directory, and the config folder lies in it. It also runs the
// entrypoints of the fabric.mod.json files on the classpath, as the loader does at start.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getGameDir() { return Path.of(System.getProperty("fabric.gameDir", "")).toAbsolutePath(); }

    public Path getConfigDir() { return getGameDir().resolve("config"); }

    /** Instances of every entrypoint of the given key ("main", "client") that the mods declare. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    JsonElement declared = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints").get(key) : null;
                    if (declared != null) {
                        for (JsonElement name : declared.getAsJsonArray()) {
                            entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException exception) {
            throw new IllegalStateException("Could not load the " + key + " entrypoints", exception);
        }
        return entrypoints;
    }
}
