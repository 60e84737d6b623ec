// Stand-in for the game's ItemEntity (net.minecraft.class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    @Override
    protected void method_5652(class_11372 view) {
        // Only the item id and count are saved here; the game saves the whole stack under Item,
        // along with age and pickup delay.
        view.method_71469("Item", stack.method_7960() ? "" : stack.getItem().id().toString());
        view.method_71465("Count", stack.method_7947());
    }

    @Override
    protected void method_5749(class_11368 view) {
        stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_12829(view.method_71428("Item", "air"))), view.method_71424("Count", 0));
    }
}
