// Stand-in for the game's BedBlock (net.minecraft.class_2244): faces a direction, in two parts.
package net.minecraft;

public class class_2244 extends class_2248 {
    public class_2244() { super(false, class_2741.field_12481, class_2741.field_12483); }
}
