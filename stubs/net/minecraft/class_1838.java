// Stand-in for the game's ItemUsageContext (net.minecraft.class_1838): who used an item on which block.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_2338 pos;

    public class_1838(class_1657 player, class_2338 pos) {
        this.player = player;
        this.pos = pos;
    }

    public class_1657 method_8036() { return player; }
    public class_2338 method_8037() { return pos; }
}
