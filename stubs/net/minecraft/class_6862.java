// Stand-in for the game's TagKey (net.minecraft.class_6862). A tag's ids come from the game's own list or, for any
// other tag, from data/<namespace>/tags/<registry>/<path>.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_2960 registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<class_2960>> VALUES = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry.value(), id);
    }

    static <T> class_6862<T> of(class_5321<? extends class_2378<T>> registry, String path, String... ids) {
        class_6862<T> tag = method_40092(registry, class_2960.method_60655("minecraft", path));
        Set<class_2960> values = new HashSet<>();
        for (String id : ids) {
            values.add(class_2960.method_12829(id));
        }
        VALUES.put(tag, values);
        return tag;
    }

    public boolean contains(class_2960 entry) {
        return VALUES.computeIfAbsent(this, class_6862::load).contains(entry);
    }

    private static Set<class_2960> load(class_6862<?> tag) {
        Set<class_2960> values = new HashSet<>();
        String file = "data/" + tag.id.namespace() + "/tags/" + tag.registry.path() + "/" + tag.id.path() + ".json";
        var stream = class_6862.class.getClassLoader().getResourceAsStream(file);
        if (stream == null) {
            return values;
        }
        try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            // Each value is read as a plain id, so a #tag reference gives null and an {"id": ...}
            // entry fails, where the game's tag files allow both.
            for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                values.add(class_2960.method_12829(value.getAsString()));
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Bad tag file " + file, exception);
        }
        return values;
    }
}
