// Stand-in for the game's CropBlock (net.minecraft.class_2302): grows through its age values and is mature at the last.
package net.minecraft;

import java.util.List;

public class class_2302 extends class_2248 {
    private final class_2758 age;

    public class_2302(class_2758 age) {
        super(false, age);
        this.age = age;
    }

    public boolean method_9825(class_2680 state) {
        List<Integer> values = age.method_11898();
        return state.method_11654(age) >= values.get(values.size() - 1);
    }
}
