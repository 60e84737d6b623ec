// Stand-in for the game's Properties (net.minecraft.class_2741).
package net.minecraft;

public final class class_2741 {
    public static final class_2754<class_2350> field_12481 = new class_2754<>("facing", class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    /**
     * Foot is listed first, so it becomes the default here; the game lists head first.
     */
    public static final class_2754<class_2742> field_12483 = new class_2754<>("part", class_2742.field_12557, class_2742.field_12560);
    public static final class_2758 AGE_7 = class_2758.of("age", 0, 7);
    public static final class_2758 AGE_3 = class_2758.of("age", 0, 3);

    private class_2741() {
    }
}
