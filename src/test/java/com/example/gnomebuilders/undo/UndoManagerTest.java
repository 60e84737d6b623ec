/*
 * Checks that block snapshots captured for the player's builder are undone newest first: with two
 * captures of one position, each taken just before a setblock, undo first restores the planks,
 * then the grass block, and a third undo returns false.
 */
package com.example.gnomebuilders.undo;

import static org.junit.jupiter.api.Assertions.*;

import com.example.gnomebuilders.Host;
import com.example.gnomebuilders.entity.GnomeRole;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class UndoManagerTest {
    @Test
    void newestCaptureIsUndoneFirstThenTheOlderOne() {
        Host h = new Host();
        class_2338 pos = new class_2338(5, 64, 5);
        // Each capture comes before its setblock, so this first one holds the world's grass block
        // and the second one holds the planks.
        UndoManager.capture(h.host.player().method_5667(), GnomeRole.BUILDER, h.host.world(), pos, pos);
        h.run("setblock 5 64 5 minecraft:oak_planks");
        UndoManager.capture(h.host.player().method_5667(), GnomeRole.BUILDER, h.host.world(), pos, pos);
        h.run("setblock 5 64 5 minecraft:glass");
        assertTrue(UndoManager.undo(h.host.player(), null));
        assertEquals("minecraft:oak_planks", h.host.world().method_8320(pos).toString());
        assertTrue(UndoManager.undo(h.host.player(), null));
        assertEquals("minecraft:grass_block", h.host.world().method_8320(pos).toString());
        assertFalse(UndoManager.undo(h.host.player(), null));
    }
}
