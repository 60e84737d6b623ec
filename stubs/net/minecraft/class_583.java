// Stand-in for the game's EntityModel (net.minecraft.class_583).
package net.minecraft;

public abstract class class_583<S extends class_10017> {
    private final class_630 root;

    protected class_583(class_630 root) { this.root = root; }

    public class_630 getRoot() { return root; }

    /**
     * Only zeroes rotations, while the game restores each part's default transform.
     */
    public void method_2819(S state) { root.resetPose(); }
}
