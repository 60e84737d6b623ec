// Stand-in for the game's EntityAttribute (net.minecraft.class_1320): a name and the value used where an entity
// lacks the attribute.
package net.minecraft;

public record class_1320(String name, double fallback) {
}
