// Stand-in for the game's LookControl (net.minecraft.class_1333): turns the head to a point or an entity at once.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private double x, y, z;
    private boolean looking;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_20248(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        looking = true;
    }

    /**
     * Both limits are ignored and the head turns at once, while the game turns at most that far
     * each tick.
     */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        method_20248(entity.method_23317(), entity.getEyeY(), entity.method_23321());
    }

    void tick() {
        if (!looking) {
            return;
        }
        looking = false;
        double dx = x - mob.method_23317(), dy = y - mob.getEyeY(), dz = z - mob.method_23321();
        mob.headYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        mob.setAngles(mob.method_36454(), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
