// Stand-in for the game's DamageSource (net.minecraft.class_1282).
package net.minecraft;

public class class_1282 {
}
