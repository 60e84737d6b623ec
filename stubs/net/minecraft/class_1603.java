// Stand-in for the game's RangedAttackMob (net.minecraft.class_1603).
package net.minecraft;

public interface class_1603 {
    void method_7105(class_1309 target, float pullProgress);
}
