// Stand-in for the game's PlayerEntity (net.minecraft.class_1657): inventory, ender chest and received chat.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1730 enderChest = new class_1730();
    private final List<class_2561> received = new ArrayList<>();

    protected class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    public class_1661 method_31548() { return inventory; }
    public class_1730 method_7274() { return enderChest; }
    public void method_7353(class_2561 message, boolean overlay) { received.add(message); }

    /** Every message sent to this player so far, oldest first. */
    public List<class_2561> getReceived() { return received; }
}
