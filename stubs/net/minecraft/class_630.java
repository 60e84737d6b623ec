// Stand-in for the game's ModelPart (net.minecraft.class_630): cuboids, a pivot, rotations and named children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {
    private final List<float[]> cuboids;
    private final class_5603 pivot;
    private final Map<String, class_630> children;
    public float field_3654, field_3675, field_3674;

    class_630(List<float[]> cuboids, class_5603 pivot, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.pivot = pivot;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, class_630> children() { return children; }

    /** Back to no rotation, this part and all below it. */
    public void resetPose() {
        field_3654 = field_3675 = field_3674 = 0.0F;
        children.values().forEach(class_630::resetPose);
    }
}
