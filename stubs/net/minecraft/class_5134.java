// Stand-in for the game's EntityAttributes (net.minecraft.class_5134).
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("max_health", 20.0D);
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.7D);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 2.0D);
    public static final class_6880<class_1320> field_23717 = of("follow_range", 32.0D);
    public static final class_6880<class_1320> field_23724 = of("armor", 0.0D);

    private class_5134() {
    }

    private static class_6880<class_1320> of(String name, double fallback) { return new class_6880<>(new class_1320(name, fallback)); }
}
