// Stand-in for the game's ProjectileEntity (net.minecraft.class_1676): an owner and a velocity.
package net.minecraft;

public class class_1676 extends class_1297 {
    protected class_1297 owner;

    protected class_1676(class_1299<?> type, class_1937 world) { super(type, world); }

    /** Aims along x y z at the given speed; the stand-in shoots without spread. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double length = Math.sqrt(x * x + y * y + z * z);
        velocityX = x / length * speed;
        velocityY = y / length * speed;
        velocityZ = z / length * speed;
    }
}
