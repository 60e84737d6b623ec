// Stand-in for the game's Style (net.minecraft.class_2583): color, bold, click and hover events.
package net.minecraft;

/**
 * Only four of the game's style fields are kept, and color is a raw int rather than the game's
 * color type.
 */
public record class_2583(Integer color, Boolean bold, class_2558 clickEvent, class_2568 hoverEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    public class_2583 method_36139(int color) { return new class_2583(color, bold, clickEvent, hoverEvent); }
    public class_2583 method_10982(Boolean bold) { return new class_2583(color, bold, clickEvent, hoverEvent); }
    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(color, bold, clickEvent, hoverEvent); }
    public class_2583 method_10949(class_2568 hoverEvent) { return new class_2583(color, bold, clickEvent, hoverEvent); }
}
