// Stand-in for the game's AbstractCowEntity (the stand-in's cow) (net.minecraft.class_10730).
package net.minecraft;

public class class_10730 extends class_1429 {
    public class_10730(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
}
