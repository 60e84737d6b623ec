// Stand-in for the game's RegistryEntry (net.minecraft.class_6880).
package net.minecraft;

public record class_6880<T>(T value) {
}
