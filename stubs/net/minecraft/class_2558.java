// Stand-in for the game's ClickEvent (net.minecraft.class_2558) and ClickEvent.RunCommand (class_10609).
package net.minecraft;

public interface class_2558 {
    record class_10609(String command) implements class_2558 {
    }
}
