// Stand-in for the game's ModelTransform (net.minecraft.class_5603).
package net.minecraft;

public record class_5603(float pivotX, float pivotY, float pivotZ) {
    public static class_5603 method_32090(float x, float y, float z) { return new class_5603(x, y, z); }
}
