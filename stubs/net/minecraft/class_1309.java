// Stand-in for the game's LivingEntity (net.minecraft.class_1309): attributes, saved health, equipment, attacks, sight
// and the limb swing of walking.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private double lastX, lastZ;
    public float headYaw, bodyYaw, limbSwing, limbSwingAmount;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132.forType(type).values.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        health = getMaxHealth();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance == null ? attribute.value().fallback() : instance.getValue();
    }

    public float getMaxHealth() { return (float) getAttributeValue(class_5134.field_23716); }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 getEquippedStack(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0.0F; }

    /** Takes the damage; at no health the entity drops its inventory, dies and is removed. */
    public void damage(float amount) {
        method_6033(health - amount);
        if (health <= 0.0F) {
            if (method_73183() instanceof class_3218 world) {
                method_16078(world);
            }
            method_31472();
        }
    }

    protected void method_16078(class_3218 world) {
    }

    @Override
    protected void method_5652(class_11372 view) { view.putDouble("Health", health); }

    /** Attributes are not saved, so the health is taken as saved, or full where none was. */
    @Override
    protected void method_5749(class_11368 view) { health = (float) view.getDouble("Health", getMaxHealth()); }

    /** Deals this entity's attack damage to a living target. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        if (!(target instanceof class_1309 living) || !living.method_5805()) {
            return false;
        }
        living.damage((float) getAttributeValue(class_5134.field_23721));
        return true;
    }

    /** True when no block stands on the line between the two entities' eyes. */
    public boolean method_6057(class_1297 other) {
        double dx = other.method_23317() - method_23317(), dy = other.getEyeY() - getEyeY(), dz = other.method_23321() - method_23321();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0D);
        for (int step = 1; step < steps; step++) {
            double t = step / (double) steps;
            class_2338 pos = class_2338.ofFloored(method_23317() + dx * t, getEyeY() + dy * t, method_23321() + dz * t);
            if (!method_73183().method_8320(pos).method_26215()) {
                return false;
            }
        }
        return true;
    }

    /** Placing the entity is no step, so it does not swing its limbs. */
    @Override
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        super.method_5808(x, y, z, yaw, pitch);
        lastX = x;
        lastZ = z;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        double dx = method_23317() - lastX, dz = method_23321() - lastZ;
        float moved = (float) Math.sqrt(dx * dx + dz * dz);
        if (moved > 0.01F) {
            bodyYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        }
        limbSwingAmount += (Math.min(moved * 4.0F, 1.0F) - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
        lastX = method_23317();
        lastZ = method_23321();
    }
}
