// Stand-in for the game's ArrowEntity (net.minecraft.class_1667).
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) { super(type, world); }

    /** Starts just below the owner's eyes. */
    public class_1667(class_1937 world, class_1309 owner, class_1799 stack, class_1799 shotFrom) {
        this(class_1299.ARROW, world);
        this.owner = owner;
        setPosition(owner.method_23317(), owner.getEyeY() - 0.1D, owner.method_23321());
    }
}
