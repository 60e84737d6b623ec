// Stand-in for the game's Items (net.minecraft.class_1802): the items the mod names that are not blocks.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8802 = register("diamond_sword", 1);
    public static final class_1792 field_8102 = register("bow", 1);
    public static final class_1792 field_8743 = register("iron_helmet", 1);
    public static final class_1792 field_8523 = register("iron_chestplate", 1);
    public static final class_1792 field_8396 = register("iron_leggings", 1);
    public static final class_1792 field_8660 = register("iron_boots", 1);
    public static final class_1792 field_8107 = register("arrow", 64);
    /**
     * A plain item here; the game's ender chest item is a block item that places the ender chest
     * block.
     */
    public static final class_1792 field_8466 = register("ender_chest", 64);

    private class_1802() {
    }

    private static class_1792 register(String name, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), new class_1792(new class_1792.class_1793().method_7889(maxCount)));
    }
}
