// Stand-in for the game's ServerPlayerEntity (net.minecraft.class_3222).
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) { super(world); }

    public class_3218 method_51469() { return (class_3218) method_73183(); }
}
