// Stand-in for the game's ChestBlockEntity (net.minecraft.class_2595): a block entity with 27 slots.
package net.minecraft;

public class class_2595 extends class_2586 {
    private final class_1263 slots = new class_1263(27);

    public int method_5439() { return slots.method_5439(); }
    public class_1799 method_5438(int slot) { return slots.method_5438(slot); }
    public void method_5447(int slot, class_1799 stack) { slots.method_5447(slot, stack); }

    public class_1263 slots() { return slots; }
}
