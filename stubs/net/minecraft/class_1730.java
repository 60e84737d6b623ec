// Stand-in for the game's EnderChestInventory (net.minecraft.class_1730): 27 slots.
package net.minecraft;

public class class_1730 extends class_1263 {
    public class_1730() { super(27); }
}
