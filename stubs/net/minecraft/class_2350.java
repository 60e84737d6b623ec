// Stand-in for the game's Direction (net.minecraft.class_2350) and Direction.Type (class_2353).
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final int x, y, z;

    class_2350(String name, int x, int y, int z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10148() { return x; }
    public int offsetY() { return y; }
    public int method_10165() { return z; }

    @Override
    public String method_15434() { return name; }

    /** The horizontal direction a yaw in degrees faces: 0 south, 90 west, 180 north, 270 east. */
    public static class_2350 fromYaw(double yaw) {
        return List.of(field_11035, field_11039, field_11043, field_11034).get(Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4));
    }

    public enum class_2353 implements Iterable<class_2350> {
        field_11062;

        @Override
        public Iterator<class_2350> iterator() {
            return List.of(field_11043, field_11034, field_11035, field_11039).iterator();
        }
    }
}
