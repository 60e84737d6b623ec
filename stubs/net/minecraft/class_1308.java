// Stand-in for the game's MobEntity (net.minecraft.class_1308): goals, navigation and look control, ticked in that
// order.
package net.minecraft;

public class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.method_8608()) {
            method_5959();
        }
    }

    protected void method_5959() {
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23721, 2.0D)
                .method_26868(class_5134.field_23717, 16.0D)
                .method_26868(class_5134.field_23724, 0.0D);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }

    @Override
    public void method_5773() {
        // Only the goal selector runs here, while the game's mob also ticks a target selector and
        // move and jump controls.
        field_6201.tick();
        navigation.tick();
        lookControl.tick();
        super.method_5773();
    }
}
