// Stand-in for the game's BlockState (net.minecraft.class_2680), with State and AbstractBlockState folded in: a block
// and a value for each of its properties, compared by value.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(block.id()); }
    /**
     * Ignores world, pos and side and answers from the block's full-cube flag alone, where the
     * game checks the shape of that one face.
     */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) { return block.fullCube; }
    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }
    public Collection<class_2769<?>> method_28501() { return values.keySet(); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("No property " + property.method_11899() + " on " + this);
        }
        return (T) values.get(property);
    }

    /**
     * Builds a new state on each call, where the game returns one shared instance per combination,
     * so states here must be compared with equals, not ==.
     */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property) || !property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set " + property.method_11899() + " to " + value + " on " + this);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2680 state && state.block == block && state.values.equals(values);
    }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() {
        return block.id() + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + name(e.getKey(), e.getValue()))
                .collect(Collectors.joining(",", "[", "]")));
    }

    private static <T extends Comparable<T>> String name(class_2769<T> property, Comparable<?> value) {
        return property.name((T) value);
    }
}
