// Stand-in for the game's HoverEvent (net.minecraft.class_2568) and HoverEvent.ShowText (class_10613).
package net.minecraft;

public interface class_2568 {
    record class_10613(class_2561 value) implements class_2568 {
    }
}
