// Stand-in for the game's WriteView (net.minecraft.class_11372): an entity's saved values by key.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_11372 {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public void method_71465(String key, int value) { data.put(key, value); }
    public <T> void method_71468(String key, Codec<T> codec, T value) { data.put(key, codec.encode(value)); }
    public void method_71469(String key, String value) { data.put(key, value); }
    public void method_71472(String key, boolean value) { data.put(key, value); }
    public void putDouble(String key, double value) { data.put(key, value); }

    /**
     * Not part of the game's WriteView, which gives no way to read its values back.
     */
    public Map<String, Object> data() { return data; }
}
