/*
 * Registers the /gnome command tree and a top-level /undo alias through Fabric's registration
 * callback. The subcommands hand out wands or the full kit, remove the caller's hunter gnomes,
 * start a builder or farmer from the caller's wand selection through GnomeWandItem, and undo work
 * through UndoManager, optionally by role. Each executor resolves its source to a player, and that
 * lookup is what declares CommandSyntaxException. Executors return 1 on success and 0 on failure,
 * except hunter removal, which returns the number removed.
 */
package com.example.gnomebuilders.registry;

import com.example.gnomebuilders.entity.GnomeEntity;
import com.example.gnomebuilders.entity.GnomeRole;
import com.example.gnomebuilders.item.GnomeWandItem;
import com.example.gnomebuilders.undo.UndoManager;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ModCommands {
    private ModCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // "remove hunter" and "dismiss hunter" run the same code. The preset id is a greedy
            // string that takes the rest of the input, spaces included, while the farm mode id is
            // a single word. Plain "undo" passes a null role, and the builder and farmer variants
            // pass their role.
            dispatcher.register(class_2170.method_9247("gnome")
                    .then(class_2170.method_9247("wand")
                            .then(class_2170.method_9247("builder")
                                    .executes(context -> giveWand(context.getSource(), ModItems.BUILDER_WAND)))
                            .then(class_2170.method_9247("farmer")
                                    .executes(context -> giveWand(context.getSource(), ModItems.FARMER_WAND)))
                            .then(class_2170.method_9247("hunter")
                                    .executes(context -> giveWand(context.getSource(), ModItems.HUNTER_WAND))))
                    .then(class_2170.method_9247("kit")
                            .executes(context -> giveKit(context.getSource())))
                    .then(class_2170.method_9247("remove")
                            .then(class_2170.method_9247("hunter")
                                    .executes(context -> removeHunters(context.getSource()))))
                    .then(class_2170.method_9247("dismiss")
                            .then(class_2170.method_9247("hunter")
                                    .executes(context -> removeHunters(context.getSource()))))
                    .then(class_2170.method_9247("build")
                            .then(class_2170.method_9247("preset")
                                    .then(class_2170.method_9244("id", StringArgumentType.greedyString())
                                            .executes(context -> GnomeWandItem.spawnBuilderFromSelection(context.getSource().method_9207(), StringArgumentType.getString(context, "id")) ? 1 : 0))))
                    .then(class_2170.method_9247("farm")
                            .then(class_2170.method_9247("mode")
                                    .then(class_2170.method_9244("id", StringArgumentType.word())
                                            .executes(context -> GnomeWandItem.spawnFarmerFromSelection(context.getSource().method_9207(), StringArgumentType.getString(context, "id")) ? 1 : 0))))
                    .then(class_2170.method_9247("undo")
                            .executes(context -> UndoManager.undo(context.getSource().method_9207(), null) ? 1 : 0)
                            .then(class_2170.method_9247("builder")
                                    .executes(context -> UndoManager.undo(context.getSource().method_9207(), GnomeRole.BUILDER) ? 1 : 0))
                            .then(class_2170.method_9247("farmer")
                                    .executes(context -> UndoManager.undo(context.getSource().method_9207(), GnomeRole.FARMER) ? 1 : 0))));

            // A bare /undo makes the same call as /gnome undo with no role.
            dispatcher.register(class_2170.method_9247("undo").executes(context -> UndoManager.undo(context.getSource().method_9207(), null) ? 1 : 0));
        });
    }

    /**
     * Adds a single stack of the given wand and tells the player its name through the
     * item_received message.
     */
    private static int giveWand(class_2168 source, class_1792 item) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        class_1799 stack = new class_1799(item);
        player.method_31548().method_7398(stack);
        player.method_7353(class_2561.method_43469("message.gnomebuilders.command.item_received", stack.method_7964()), false);
        return 1;
    }

    /**
     * Gives one of each of the three wands, then sends a single message.
     */
    private static int giveKit(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        player.method_31548().method_7398(new class_1799(ModItems.BUILDER_WAND));
        player.method_31548().method_7398(new class_1799(ModItems.FARMER_WAND));
        player.method_31548().method_7398(new class_1799(ModItems.HUNTER_WAND));
        player.method_7353(class_2561.method_43471("message.gnomebuilders.command.kit_received"), false);
        return 1;
    }

    /**
     * Checks every world the server holds, not just the player's current one. It removes each
     * hunter this player owns and returns the count, so 0 tells Brigadier nothing was done.
     */
    private static int removeHunters(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        int removed = 0;
        for (class_3218 world : player.method_51469().method_8503().method_3738()) {
            // Box spanning the whole world so every loaded hunter of this player is found
            class_238 worldBox = new class_238(-30_000_000, world.method_31607(), -30_000_000, 30_000_000, world.method_31600(), 30_000_000);
            // The UUID comparison runs on the player's side, so a gnome with no owner never
            // matches.
            for (GnomeEntity gnome : world.method_8390(GnomeEntity.class, worldBox, entity -> player.method_5667().equals(entity.getOwnerUuid()) && entity.getRole() == GnomeRole.HUNTER)) {
                gnome.method_31472();
                removed++;
            }
        }

        // Exactly one of the two messages is sent, chosen by whether anything was removed.
        if (removed == 0) {
            player.method_7353(class_2561.method_43471("message.gnomebuilders.command.hunters_missing"), false);
        } else {
            player.method_7353(class_2561.method_43469("message.gnomebuilders.command.hunters_removed", removed), false);
        }
        return removed;
    }
}
