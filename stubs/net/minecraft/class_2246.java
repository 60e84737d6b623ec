// Stand-in for the game's Blocks (net.minecraft.class_2246): the blocks the mod and the console host use, each
// registered with an item of the same id.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(false));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(true));
    public static final class_2248 field_10431 = register("oak_log", new class_2248(true));
    public static final class_2248 field_10033 = register("glass", new class_2248(true));
    public static final class_2248 field_10056 = register("stone_bricks", new class_2248(true));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(true));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(true));
    public static final class_2248 field_10037 = register("spruce_log", new class_2248(true));
    public static final class_2248 field_10148 = register("birch_planks", new class_2248(true));
    public static final class_2248 field_10010 = register("dark_oak_log", new class_2248(true));
    public static final class_2248 field_10093 = register("polished_andesite", new class_2248(true));
    public static final class_2248 field_10504 = register("bookshelf", new class_2248(true));
    public static final class_2248 field_9980 = register("crafting_table", new class_2248(true));
    public static final class_2248 field_10181 = register("furnace", new class_2248(true));
    public static final class_2248 field_16333 = register("blast_furnace", new class_2248(true));
    public static final class_2248 field_16334 = register("smoker", new class_2248(true));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(true));
    public static final class_2248 field_10566 = register("dirt", new class_2248(true));
    public static final class_2248 OAK_LEAVES = register("oak_leaves", new class_2248(true));
    /**
     * Slabs have no properties here; the game's slabs have a type and waterlogged.
     */
    public static final class_2248 field_10119 = register("oak_slab", new class_2248(false));
    public static final class_2248 field_10285 = register("glass_pane", new class_2248(false));
    public static final class_2248 field_10071 = register("spruce_slab", new class_2248(false));
    public static final class_2248 field_10500 = register("dark_oak_slab", new class_2248(false));
    public static final class_2248 field_16541 = register("lantern", new class_2248(false));
    public static final class_2248 field_10336 = register("torch", new class_2248(false));
    public static final class_2248 field_10495 = register("flower_pot", new class_2248(false));
    public static final class_2248 field_10625 = register("cobblestone_wall", new class_2248(false));
    public static final class_2248 field_10620 = register("oak_fence", new class_2248(false));
    public static final class_2248 field_10362 = register("farmland", new class_2248(false));
    public static final class_2248 field_10394 = register("oak_sapling", new class_2248(false));
    public static final class_2248 field_10536 = register("red_carpet", new class_2248(false));
    public static final class_2248 field_10043 = register("blue_carpet", new class_2248(false));
    public static final class_2248 field_10591 = register("gray_carpet", new class_2248(false));
    public static final class_2248 field_10338 = register("green_carpet", new class_2248(false));
    public static final class_2248 field_9977 = register("orange_carpet", new class_2248(false));
    public static final class_2248 field_10433 = register("cyan_carpet", new class_2248(false));
    /**
     * Stairs get only this one property here; the game's stairs also have half, shape and
     * waterlogged.
     */
    public static final class_2248 field_10563 = register("oak_stairs", new class_2248(false, class_2741.field_12481));
    public static final class_2248 field_10569 = register("spruce_stairs", new class_2248(false, class_2741.field_12481));
    public static final class_2248 field_10616 = register("dark_oak_stairs", new class_2248(false, class_2741.field_12481));
    /**
     * Bed items stack to 64 here, where the game's bed items stack to 1.
     */
    public static final class_2248 field_10069 = register("red_bed", new class_2244());
    public static final class_2248 field_10527 = register("blue_bed", new class_2244());
    public static final class_2248 field_10141 = register("gray_bed", new class_2244());
    public static final class_2248 field_10561 = register("green_bed", new class_2244());
    public static final class_2248 field_10410 = register("orange_bed", new class_2244());
    public static final class_2248 field_10109 = register("cyan_bed", new class_2244());
    public static final class_2248 field_10293 = register("wheat", new class_2302(class_2741.AGE_7));
    public static final class_2248 field_10609 = register("carrots", new class_2302(class_2741.AGE_7));
    public static final class_2248 field_10247 = register("potatoes", new class_2302(class_2741.AGE_7));
    public static final class_2248 field_10341 = register("beetroots", new class_2302(class_2741.AGE_3));
    /**
     * Has no properties here; the game's chest has facing, chest type and waterlogged.
     */
    public static final class_2248 field_10034 = register("chest", new class_2248(false) {
        @Override
        public class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return new class_2595(); }
    });

    private class_2246() {
    }

    private static class_2248 register(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // Every block gets a plain item of its own id here; in the game block items are
        // BlockItems, and blocks such as carrots and potatoes have no item of that id.
        class_2378.method_10230(class_7923.field_41178, id, new class_1792(new class_1792.class_1793()));
        return block;
    }
}
