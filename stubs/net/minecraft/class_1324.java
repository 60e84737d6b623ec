// Stand-in for the game's EntityAttributeInstance (net.minecraft.class_1324): a base value, without modifiers.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(double baseValue) { this.baseValue = baseValue; }

    public void method_6192(double value) { baseValue = value; }
    public double getValue() { return baseValue; }
}
