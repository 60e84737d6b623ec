// Stand-in for the game's Block (net.minecraft.class_2248): its properties, default state and drops.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 implements class_1935 {
    final boolean fullCube;
    private final class_2689 stateManager;
    private final class_2680 defaultState;
    private class_2960 id;

    public class_2248(boolean fullCube, class_2769<?>... properties) {
        this.fullCube = fullCube;
        this.stateManager = new class_2689(properties);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            values.put(property, property.method_11898().get(0));
        }
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() { return defaultState; }
    public class_2689 method_9595() { return stateManager; }

    public class_2960 id() {
        if (id == null) {
            id = class_7923.field_41175.getId(this);
        }
        return id;
    }

    /** The item registered under the block's id, or air. */
    @Override
    public class_1792 asItem() { return class_7923.field_41178.method_63535(id()); }

    /** A block entity for a newly placed state, or null. */
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return null; }

    /** One stack of the block's own item for every broken block. */
    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        class_1799 stack = new class_1799(state.method_26204().asItem());
        return stack.method_7960() ? List.of() : List.of(stack);
    }
}
