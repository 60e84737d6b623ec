/*
 * Saves the block states of a box between two corners for a player, and later writes them back.
 * Each capture pushes a snapshot onto that player's stack in a static in-memory map, and undo
 * takes the newest snapshot that matches the role. Undo first discards the owner's matching gnomes
 * around the box, then clears the box and finally replays the stored states. clearAll drops every
 * player's history.
 */
package com.example.gnomebuilders.undo;

import com.example.gnomebuilders.building.BuildManager;
import com.example.gnomebuilders.entity.GnomeEntity;
import com.example.gnomebuilders.entity.GnomeRole;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

public final class UndoManager {
    /**
     * Each player's snapshots form a stack: capture pushes onto the head and undo takes from it,
     * so the newest capture, or the newest of the given role, is undone first.
     */
    private static final Map<UUID, Deque<UndoSnapshot>> SNAPSHOTS = new HashMap<>();

    private UndoManager() {
    }

    /**
     * The corners may come in any order, because min and max are taken per coordinate; for
     * example, corners (5,10,2) and (1,12,7) give min (1,10,2) and max (5,12,7). Every cell of the
     * box is stored, including empty ones.
     */
    public static void capture(UUID playerUuid, GnomeRole role, class_3218 world, class_2338 first, class_2338 second) {
        class_2338 min = new class_2338(
                Math.min(first.method_10263(), second.method_10263()),
                Math.min(first.method_10264(), second.method_10264()),
                Math.min(first.method_10260(), second.method_10260())
        );
        class_2338 max = new class_2338(
                Math.max(first.method_10263(), second.method_10263()),
                Math.max(first.method_10264(), second.method_10264()),
                Math.max(first.method_10260(), second.method_10260())
        );

        Map<class_2338, class_2680> states = new HashMap<>();
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            states.put(pos.method_10062(), world.method_8320(pos));
        }

        // No size limit is applied, so repeated captures keep stacking.
        SNAPSHOTS.computeIfAbsent(playerUuid, ignored -> new ArrayDeque<>())
                .push(new UndoSnapshot(role, world.method_27983(), states, min, max));
    }

    /** A null role undoes the newest capture of either role. */
    public static boolean undo(class_3222 player, @Nullable GnomeRole role) {
        Deque<UndoSnapshot> snapshots = SNAPSHOTS.get(player.method_5667());
        // The deque's stream runs from head to tail, so findFirst picks the newest capture that
        // passes the role filter.
        UndoSnapshot snapshot = snapshots == null ? null
                : snapshots.stream().filter(candidate -> role == null || candidate.role() == role).findFirst().orElse(null);
        if (snapshot != null) {
            snapshots.remove(snapshot);
        }
        // An emptied stack is dropped from the map. The snapshot is already consumed here, so it
        // is lost if the world lookup below fails.
        if (snapshots != null && snapshots.isEmpty()) {
            SNAPSHOTS.remove(player.method_5667());
        }

        if (snapshot == null) {
            player.method_7353(class_2561.method_43471("message.gnomebuilders.undo.empty"), false);
            return false;
        }

        // The world is looked up from the key stored at capture time, not from the player's
        // current world.
        class_3218 world = player.method_51469().method_8503().method_3847(snapshot.worldKey());
        if (world == null) {
            player.method_7353(class_2561.method_43471("message.gnomebuilders.undo.world_missing"), false);
            return false;
        }

        // Before restoring, this player's build is removed and their builder and farmer gnomes
        // near the area are discarded. A role undo discards only that role's gnomes, and a farmer
        // undo keeps the build.
        if (role != GnomeRole.FARMER) {
            BuildManager.remove(player.method_5667());
        }
        // Adding 1 to max makes the box cover the last cells as well; min (1,10,2) and max
        // (5,12,7) give bounds 1 to 6, 10 to 13 and 2 to 8 before the 8.0 growth.
        class_238 area = new class_238(
                snapshot.min().method_10263(), snapshot.min().method_10264(), snapshot.min().method_10260(),
                snapshot.max().method_10263() + 1.0D, snapshot.max().method_10264() + 1.0D, snapshot.max().method_10260() + 1.0D
        ).method_1014(8.0D);
        // Only gnomes owned by this player match. With no role given, builders and farmers both
        // match, while other roles are left alone.
        for (GnomeEntity gnome : world.method_8390(
                GnomeEntity.class,
                area,
                entity -> player.method_5667().equals(entity.getOwnerUuid())
                        && (role == null ? entity.getRole() == GnomeRole.BUILDER || entity.getRole() == GnomeRole.FARMER : entity.getRole() == role)
        )) {
            gnome.method_31472();
        }

        // Clear the area top-down; flag 18 notifies listeners and forces the state without neighbour updates
        for (int y = snapshot.max().method_10264(); y >= snapshot.min().method_10264(); y--) {
            for (class_2338 pos : class_2338.method_10097(
                    new class_2338(snapshot.min().method_10263(), y, snapshot.min().method_10260()),
                    new class_2338(snapshot.max().method_10263(), y, snapshot.max().method_10260())
            )) {
                // Cells that are already empty are skipped, so only occupied cells are rewritten.
                if (!world.method_8320(pos).method_26215()) {
                    world.method_8652(pos.method_10062(), class_2246.field_10124.method_9564(), 18);
                }
            }
        }
        // Then send the neighbour updates for the cleared area
        for (int y = snapshot.max().method_10264(); y >= snapshot.min().method_10264(); y--) {
            for (class_2338 pos : class_2338.method_10097(
                    new class_2338(snapshot.min().method_10263(), y, snapshot.min().method_10260()),
                    new class_2338(snapshot.max().method_10263(), y, snapshot.max().method_10260())
            )) {
                // This pass covers every cell, including cells that were already empty before
                // clearing.
                world.method_8408(pos.method_10062(), class_2246.field_10124);
            }
        }

        // The HashMap order is discarded. Sorting by the coordinate the loops above step through
        // as y makes restoring run bottom-up, the reverse of clearing.
        List<Map.Entry<class_2338, class_2680>> entries = new ArrayList<>(snapshot.states().entrySet());
        entries.sort(Comparator.<Map.Entry<class_2338, class_2680>>comparingInt(entry -> entry.getKey().method_10264())
                .thenComparingInt(entry -> entry.getKey().method_10263())
                .thenComparingInt(entry -> entry.getKey().method_10260()));
        for (Map.Entry<class_2338, class_2680> entry : entries) {
            // Empty stored states are skipped because the area has just been cleared.
            if (!entry.getValue().method_26215()) {
                world.method_8652(entry.getKey(), entry.getValue(), 3);
            }
        }
        player.method_7353(class_2561.method_43471("message.gnomebuilders.undo.success"), false);
        return true;
    }

    /**
     * Discards every player's snapshots without restoring any blocks.
     */
    public static void clearAll() {
        SNAPSHOTS.clear();
    }

    /**
     * min and max are kept beside the states so undo can rebuild the box without scanning the
     * keys. worldKey ties the snapshot to the world it was captured in.
     */
    private record UndoSnapshot(
            GnomeRole role,
            class_5321<class_1937> worldKey,
            Map<class_2338, class_2680> states,
            class_2338 min,
            class_2338 max
    ) {
    }
}
