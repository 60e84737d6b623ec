// Stand-in for the game's ParticleEffect (net.minecraft.class_2394).
package net.minecraft;

public record class_2394(String name) {
}
