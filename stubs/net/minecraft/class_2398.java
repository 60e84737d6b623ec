// Stand-in for the game's ParticleTypes (net.minecraft.class_2398).
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11207 = new class_2394("end_rod");
    public static final class_2394 field_11204 = new class_2394("cloud");
    public static final class_2394 field_11249 = new class_2394("composter");
    public static final class_2394 field_11211 = new class_2394("happy_villager");
    public static final class_2394 field_11209 = new class_2394("damage_indicator");

    private class_2398() {
    }
}
