// Stand-in for the game's Language (net.minecraft.class_2477): English strings from
// assets/<namespace>/lang/en_us.json on the classpath, the namespace being a key's second part.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
    private static final Map<String, Map<String, String>> BY_NAMESPACE = new HashMap<>();

    private class_2477() {
    }

    /** The English string, or the key itself where there is none, as the game shows it. */
    public static synchronized String translate(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        return BY_NAMESPACE.computeIfAbsent(namespace, class_2477::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> strings = new HashMap<>();
        var stream = class_2477.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (stream != null) {
            try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
            } catch (Exception exception) {
                throw new IllegalStateException("Bad language file for " + namespace, exception);
            }
        }
        return strings;
    }
}
