// Stand-in for the game's ReadView (net.minecraft.class_11368): saved values by key, with a fallback where a key is
// missing or of another kind.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;

public class class_11368 {
    private final Map<String, Object> data;

    public class_11368(Map<String, Object> data) { this.data = data; }

    /**
     * Only a stored Integer counts here; the game's view also reads other numeric tags as an int.
     */
    public Optional<Integer> method_71439(String key) { return data.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty(); }
    public int method_71424(String key, int fallback) { return method_71439(key).orElse(fallback); }
    public <T> Optional<T> method_71426(String key, Codec<T> codec) { return Optional.ofNullable(data.get(key)).map(codec::decode); }
    public String method_71428(String key, String fallback) { return data.get(key) instanceof String value ? value : fallback; }
    public boolean method_71433(String key, boolean fallback) { return data.get(key) instanceof Boolean value ? value : fallback; }
    public double getDouble(String key) { return getDouble(key, 0.0D); }
    public double getDouble(String key, double fallback) { return data.get(key) instanceof Double value ? value : fallback; }
}
