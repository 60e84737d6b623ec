// Stand-in for the game's WanderAroundFarGoal (net.minecraft.class_1394): an idle mob now and then walks to a random
// point up to ten blocks away.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    private final class_1314 mob;
    private final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() { return mob.method_5942().method_6357() && mob.method_59922().nextInt(120) == 0; }

    @Override
    public boolean method_6266() { return !mob.method_5942().method_6357(); }

    @Override
    public void method_6269() {
        class_5819 random = mob.method_59922();
        mob.method_5942().method_6337(mob.method_23317() + (random.method_43058() - 0.5D) * 20.0D, mob.method_23318(), mob.method_23321() + (random.method_43058() - 0.5D) * 20.0D, speed);
    }

    @Override
    public void stop() { mob.method_5942().method_6340(); }
}
