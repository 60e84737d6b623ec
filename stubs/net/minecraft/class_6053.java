// Stand-in for the game's GoatEntity (net.minecraft.class_6053).
package net.minecraft;

public class class_6053 extends class_1429 {
    public class_6053(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
}
