// Stand-in for the game's PersistentProjectileEntity (net.minecraft.class_1665): flies by its velocity under gravity,
// hurts the first living entity it meets by damage times speed, and is gone at a block or after five seconds.
package net.minecraft;

public class class_1665 extends class_1676 {
    private double damage = 2.0D;

    protected class_1665(class_1299<?> type, class_1937 world) { super(type, world); }

    public void method_7438(double damage) { this.damage = damage; }

    @Override
    public void method_5773() {
        double speed = Math.sqrt(velocityX * velocityX + velocityY * velocityY + velocityZ * velocityZ);
        super.method_5773();
        velocityY -= 0.05D;
        for (class_1309 hit : method_73183().method_8390(class_1309.class, method_5829().method_1014(0.3D), e -> e != owner && e.method_5805())) {
            hit.damage((float) Math.ceil(speed * damage));
            method_31472();
            return;
        }
        if (!method_73183().method_8320(method_24515()).method_26215() || age > 100) {
            method_31472();
        }
    }
}
