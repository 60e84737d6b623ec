// Stand-in for the game's DefaultedRegistry (net.minecraft.class_7922): an unknown id gives the default entry.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(String defaultId) { this.defaultId = class_2960.method_60655("minecraft", defaultId); }

    @Override
    public T method_63535(class_2960 id) {
        T entry = super.method_63535(id);
        return entry != null ? entry : super.method_63535(defaultId);
    }
}
