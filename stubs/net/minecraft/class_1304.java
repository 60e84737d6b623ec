// Stand-in for the game's EquipmentSlot (net.minecraft.class_1304).
package net.minecraft;

public enum class_1304 {
    field_6173,
    field_6171,
    field_6169,
    field_6174,
    field_6172,
    field_6166
}
