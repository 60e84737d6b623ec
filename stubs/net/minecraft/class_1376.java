// Stand-in for the game's LookAroundGoal (net.minecraft.class_1376): now and then looks a random way for a second or two.
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private double dx, dz;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() { return mob.method_59922().nextFloat() < 0.02F; }

    @Override
    public boolean method_6266() { return lookTime >= 0; }

    @Override
    public void method_6269() {
        double angle = Math.PI * 2.0D * mob.method_59922().method_43058();
        dx = Math.cos(angle);
        dz = Math.sin(angle);
        lookTime = 20 + mob.method_59922().nextInt(20);
    }

    @Override
    public void method_6268() {
        lookTime--;
        mob.method_5988().method_20248(mob.method_23317() + dx, mob.getEyeY(), mob.method_23321() + dz);
    }
}
