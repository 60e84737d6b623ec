// Stand-in for the game's EntityRenderer (net.minecraft.class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected class_897(class_5617.class_5618 context) {
    }

    public abstract S method_55269();

    public void method_62355(T entity, S state, float tickProgress) {
        // Ignores tickProgress; the game interpolates the position.
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
    }
}
