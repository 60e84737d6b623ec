// Stand-in for the game's Text (net.minecraft.class_2561).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) { return new class_5250(text, null); }

    static class_5250 method_43471(String key) { return new class_5250(null, key); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    static class_5250 method_43473() { return method_43470(""); }

    class_5250 method_27661();

    /** The text as the player reads it: translated, with its siblings. */
    String getString();
}
