// Stand-in for the game's BlockTags (net.minecraft.class_3481), holding the blocks of this stand-in.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = class_6862.of(class_7924.field_41254, "logs", "oak_log", "spruce_log", "dark_oak_log");
    public static final class_6862<class_2248> field_15503 = class_6862.of(class_7924.field_41254, "leaves", "oak_leaves");
    public static final class_6862<class_2248> field_20341 = class_6862.of(class_7924.field_41254, "crops", "wheat", "carrots", "potatoes", "beetroots");

    private class_3481() {
    }
}
