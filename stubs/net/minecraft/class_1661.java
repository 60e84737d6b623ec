// Stand-in for the game's PlayerInventory (net.minecraft.class_1661): 36 slots.
package net.minecraft;

public class class_1661 extends class_1263 {
    private final class_1657 player;

    public class_1661(class_1657 player) {
        // Only the 36 main slots here; the game's player inventory also counts four armour slots
        // and the offhand.
        super(36);
        this.player = player;
    }

    /** Tops up matching stacks, then fills empty slots; what is left drops at the player's feet. */
    public void method_7398(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int slot = 0; slot < method_5439() && !stack.method_7960(); slot++) {
                class_1799 existing = method_5438(slot);
                if (pass == 1 && existing.method_7960()) {
                    method_5447(slot, stack.method_7972());
                    stack.method_7939(0);
                } else if (pass == 0 && !existing.method_7960() && class_1799.method_31577(existing, stack)) {
                    int move = Math.min(existing.method_7914() - existing.method_7947(), stack.method_7947());
                    existing.method_7933(move);
                    stack.method_7934(move);
                }
            }
        }
        if (!stack.method_7960()) {
            player.method_73183().method_8649(new class_1542(player.method_73183(), player.method_23317(), player.method_23318(), player.method_23321(), stack.method_7972()));
        }
    }
}
