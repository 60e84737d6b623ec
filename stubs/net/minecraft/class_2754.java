// Stand-in for the game's EnumProperty (net.minecraft.class_2754); the first value listed is the default.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    @SafeVarargs
    public class_2754(String name, T... values) { super(name, List.of(values)); }

    @Override
    public String name(T value) { return value.method_15434(); }
}
