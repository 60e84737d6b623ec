// Stand-in for the game's BlockPos (net.minecraft.class_2338): immutable block coordinates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    /** The block that holds the point x y z. */
    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_2338 method_10062() { return this; }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz); }
    public class_2338 method_10084() { return method_10086(1); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10093(class_2350 direction) { return method_10079(direction, 1); }
    public class_2338 method_10079(class_2350 direction, int n) {
        return method_10069(direction.method_10148() * n, direction.offsetY() * n, direction.method_10165() * n);
    }

    /** Every position in the box the two corners span, x fastest, then z, then y. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // The game walks x, then y, then z and hands out one mutable position it reuses; this
        // builds a new position for each and keeps them all in a list.
        List<class_2338> positions = new ArrayList<>();
        for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++) {
            for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++) {
                for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++) {
                    positions.add(new class_2338(x, y, z));
                }
            }
        }
        return positions;
    }
}
