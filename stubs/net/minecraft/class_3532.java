// Stand-in for the game's MathHelper (net.minecraft.class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static float method_15362(float value) { return (float) Math.cos(value); }
}
