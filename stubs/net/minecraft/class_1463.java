// Stand-in for the game's RabbitEntity (net.minecraft.class_1463).
package net.minecraft;

public class class_1463 extends class_1429 {
    public class_1463(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
}
