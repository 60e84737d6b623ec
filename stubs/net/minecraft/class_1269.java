// Stand-in for the game's ActionResult (net.minecraft.class_1269).
package net.minecraft;

/**
 * Three bare named results only; the game's ActionResult also has kinds such as CONSUME and FAIL.
 */
public final class class_1269 {
    public static final class_1269 field_5811 = new class_1269("pass");
    public static final class_1269 field_5812 = new class_1269("success");
    public static final class_1269 field_52422 = new class_1269("success_server");

    private final String name;

    private class_1269(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
