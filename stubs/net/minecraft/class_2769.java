// Stand-in for the game's Property (net.minecraft.class_2769): a named block state property with its values.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String method_11899() { return name; }
    public List<T> method_11898() { return values; }

    public abstract String name(T value);

    public Optional<T> method_11900(String text) {
        return values.stream().filter(value -> name(value).equals(text)).findFirst();
    }
}
