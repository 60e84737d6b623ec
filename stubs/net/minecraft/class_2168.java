// Stand-in for the game's ServerCommandSource (net.minecraft.class_2168): who runs a command.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }
}
