// Stand-in for the game's Entity (net.minecraft.class_1297), with EntityLike folded in: position, look, velocity,
// name and saved data. A removed entity leaves its world at once. Entities do not fall or collide here.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_5819 random = new class_5819();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private boolean removed;
    private class_2561 customName;
    protected double velocityX, velocityY, velocityZ;
    protected int age;
    public double field_6017;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> getType() { return type; }
    public class_1937 method_73183() { return world; }
    public class_5819 method_59922() { return random; }
    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + type.getDimensions().height() * heightScale; }
    /**
     * Eye height here is always 85% of the type's height, while the game takes it from the
     * entity's dimensions, which some types set otherwise.
     */
    public double getEyeY() { return method_23323(0.85D); }
    public int method_31478() { return (int) Math.floor(y); }
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public class_2350 method_5735() { return class_2350.fromYaw(yaw); }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }
    public class_2561 getCustomName() { return customName; }
    public void method_5665(class_2561 name) { customName = name; }
    public void method_5880(boolean visible) { }
    public void method_5775(class_3218 world, class_1799 stack) { world.method_8649(new class_1542(world, x, y, z, stack)); }

    public class_238 method_5829() {
        double half = type.getDimensions().width() / 2.0D;
        return new class_238(x - half, y, z - half, x + half, y + type.getDimensions().height(), z + half);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setAngles(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        setAngles(yaw, pitch);
    }

    public void method_5859(double x, double y, double z) { setPosition(x, y, z); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    /** No fall damage in the stand-in. */
    public boolean method_5747(double fallDistance, float damagePerDistance, class_1282 damageSource) { return false; }

    public void method_5773() {
        age++;
        setPosition(x + velocityX, y + velocityY, z + velocityZ);
    }

    /** Type, place and look, then the entity's own data. */
    public final void writeData(class_11372 view) {
        view.method_71469("id", type.id().toString());
        view.method_71468("UUID", class_4844.field_25122, uuid);
        view.putDouble("x", x);
        view.putDouble("y", y);
        view.putDouble("z", z);
        view.putDouble("yaw", yaw);
        view.putDouble("pitch", pitch);
        method_5652(view);
    }

    public final void readData(class_11368 view) {
        uuid = view.method_71426("UUID", class_4844.field_25122).orElse(uuid);
        method_5808(view.getDouble("x"), view.getDouble("y"), view.getDouble("z"), (float) view.getDouble("yaw"), (float) view.getDouble("pitch"));
        method_5749(view);
    }

    protected void method_5652(class_11372 view) {
    }

    protected void method_5749(class_11368 view) {
    }
}
