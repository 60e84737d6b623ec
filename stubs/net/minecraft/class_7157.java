// Stand-in for the game's CommandRegistryAccess (net.minecraft.class_7157); the mod's commands do not use it.
package net.minecraft;

public class class_7157 {
}
