// Stand-in for the game's EntityRenderState (net.minecraft.class_10017).
package net.minecraft;

public class class_10017 {
    public double x, y, z;
}
