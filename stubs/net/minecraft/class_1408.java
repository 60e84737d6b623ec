// Stand-in for the game's EntityNavigation (net.minecraft.class_1408): walks a straight line to a point or an entity
// at the movement speed attribute times the given speed, without a path around blocks.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private double targetX, targetY, targetZ, speed;
    private boolean active;

    public class_1408(class_1308 mob) { this.mob = mob; }

    /**
     * This always reports success, while the game's navigation gives false when it finds no path
     * to the target.
     */
    public boolean method_6335(class_1297 entity, double speed) {
        method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        targetEntity = entity;
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        targetEntity = null;
        targetX = x;
        targetY = y;
        targetZ = z;
        this.speed = speed;
        active = true;
        return true;
    }

    public void method_6340() {
        active = false;
        targetEntity = null;
    }

    public boolean method_6357() { return !active; }

    void tick() {
        if (!active) {
            return;
        }
        if (targetEntity != null) {
            targetX = targetEntity.method_23317();
            targetY = targetEntity.method_23318();
            targetZ = targetEntity.method_23321();
        }
        double dx = targetX - mob.method_23317(), dy = targetY - mob.method_23318(), dz = targetZ - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = mob.getAttributeValue(class_5134.field_23719) * speed;
        if (distance <= step) {
            mob.setPosition(targetX, targetY, targetZ);
            method_6340();
            return;
        }
        // The mob moves straight along all three axes, so it can rise or sink through air, while
        // the game's mob is steered by its move control.
        mob.setPosition(mob.method_23317() + dx / distance * step, mob.method_23318() + dy / distance * step, mob.method_23321() + dz / distance * step);
        mob.setAngles((float) Math.toDegrees(Math.atan2(-dx, dz)), mob.method_36455());
    }
}
