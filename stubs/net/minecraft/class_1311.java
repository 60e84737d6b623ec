// Stand-in for the game's SpawnGroup (net.minecraft.class_1311).
package net.minecraft;

public enum class_1311 {
    MONSTER,
    field_6294,
    MISC
}
