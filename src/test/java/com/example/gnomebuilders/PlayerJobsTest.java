/*
 * Drives the player's side of the mod: giving wands, picking corners, the menus a wand opens in
 * the air, building presets, and undo. Each test types lines into a fresh Host and reads back
 * chat, inventory, entity listings or block states. at reads a block state straight from the
 * world, gnomeAround looks for any entity whose listing contains "Gnome", and endRods pulls the
 * first end_rod count out of tick output.
 */
package com.example.gnomebuilders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.example.gnomebuilders.entity.GnomeEntity;
import com.example.gnomebuilders.preset.BuildPresetManagerTest;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class PlayerJobsTest {
    static String at(Host h, int x, int y, int z) {
        return h.host.world().method_8320(new class_2338(x, y, z)).toString();
    }

    static boolean gnomeAround(Host h) {
        // Any listed name containing "Gnome", such as "Builder Gnome", counts.
        return h.run("entities").contains("Gnome");
    }

    @Test
    void wandCommandGivesThatWand() {
        for (String role : new String[] {"builder", "farmer", "hunter"}) {
            Host h = new Host();
            // Capitalises the first letter, so "farmer" becomes "Farmer" in the expected chat
            // line.
            String name = Character.toUpperCase(role.charAt(0)) + role.substring(1);
            assertTrue(h.run("/gnome wand " + role).contains("[chat] You received " + name + " Wand."));
            assertTrue(h.run("inventory").contains("1 gnomebuilders:" + role + "_wand"));
        }
    }

    @Test
    void kitGivesAllThreeWands() {
        Host h = new Host();
        assertTrue(h.run("/gnome kit").contains("[chat] You received the builder, farmer and hunter wands."));
        String inventory = h.run("inventory");
        for (String role : new String[] {"builder", "farmer", "hunter"}) {
            assertTrue(inventory.contains("gnomebuilders:" + role + "_wand"), inventory);
        }
    }

    @Test
    void wandClicksSetCornersRestartAndMarkThem() {
        Host h = new Host();
        // Markers from selections held elsewhere in the process are counted first, so the final
        // check can compare against this baseline.
        int others = endRods(h.run("tick 3")); // selections other players of this process still hold
        String out = h.select("builder", 0, 0, 4, 4);
        assertTrue(out.contains("[chat] First corner set at 0, 64, 0. Click a second block."));
        assertTrue(out.contains("[chat] Area selected from 0, 64, 0 to 4, 64, 4."));
        assertTrue(out.contains("[chat] Use the builder wand in the air to choose a building."));
        // A click after a complete selection starts a new one at that block.
        assertTrue(h.run("use gnomebuilders:builder_wand 2 64 2").contains("First corner set at 2, 64, 2."));
        h.run("/gnome wand farmer");
        assertTrue(h.run("use gnomebuilders:farmer_wand 3 64 3").contains("First corner set at 3, 64, 3."));
        h.run("use gnomebuilders:farmer_wand 5 64 5");
        // After these clicks there are six more end rods than the baseline.
        assertEquals(others + 6, endRods(h.run("tick 3")));
    }

    static int endRods(String out) {
        // Only the first "end_rod=" number is read, and output without one counts as zero.
        Matcher matcher = Pattern.compile("end_rod=(\\d+)").matcher(out);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    @Test
    void wandInTheAirListsPresetsOrFarmModesOrAsksForCorners() {
        Host h = new Host();
        h.run("/gnome kit");
        assertTrue(h.run("use gnomebuilders:builder_wand").contains("[chat] Select an area first: click two blocks with this wand."));
        h.run("use gnomebuilders:builder_wand 0 64 0");
        assertTrue(h.run("use gnomebuilders:builder_wand").contains("[chat] Click a second block to finish the area."));
        h.run("use gnomebuilders:builder_wand 4 64 4");
        String menu = h.run("use gnomebuilders:builder_wand");
        assertTrue(menu.startsWith("[chat] Choose a building:\n"));
        String[] lines = menu.split("\n");
        // The menu is a header followed by two lines, and each line has three preset links, which
        // gives the six ids below. split without a limit drops trailing empty pieces, but each
        // link is followed by its id, so pieces minus one counts them.
        assertEquals(3, lines.length);
        for (int i = 1; i < 3; i++) {
            assertEquals(3, lines[i].split("\\(/gnome build preset ").length - 1, lines[i]);
        }
        for (String id : new String[] {"small_house", "large_house", "fortress", "cottage", "workshop", "manor"}) {
            assertTrue(menu.contains("(/gnome build preset " + id + ")"), id);
        }
        h.select("farmer", 0, 0, 3, 3);
        // The farm menu is compared with exact text, including the two spaces after each entry.
        assertEquals("[chat] Choose a farm:\n[chat] [Wheat] (/gnome farm mode wheat)  [Oak Saplings] (/gnome farm mode oak_saplings)"
                + "  [Mixed Crops] (/gnome farm mode mixed)  \n", h.run("use gnomebuilders:farmer_wand"));
    }

    @Test
    void buildPresetBuildsTheSmallHouseThenTheGnomeLeaves() {
        Host h = new Host();
        // Without a selection the command is refused.
        assertTrue(h.run("/gnome build preset small_house").contains("[chat] Select an area with the builder wand first."));
        h.select("builder", 0, 0, 4, 4);
        // An unknown preset is refused and no gnome is spawned.
        assertTrue(h.run("/gnome build preset castle").contains("[chat] Unknown building: castle."));
        assertFalse(gnomeAround(h));
        assertTrue(h.run("/gnome build preset small_house").contains("[chat] A builder gnome is on its way to build the Small House."));
        String out = h.run("tick 3000");
        assertTrue(out.contains("[chat] The builder gnome has started building."));
        assertTrue(out.contains("[chat] The builder gnome has finished building."));
        assertEquals("minecraft:red_bed[facing=east,part=foot]", at(h, 1, 65, 2));
        assertEquals("minecraft:red_bed[facing=east,part=head]", at(h, 2, 65, 2));
        // The planks at 7, 64, 7 lie outside the 0 to 4 selection, so the small house reaches past
        // the selected area.
        assertEquals("minecraft:oak_planks", at(h, 7, 64, 7));
        assertEquals("minecraft:oak_stairs[facing=west]", at(h, 7, 69, 3));
        assertEquals("minecraft:air", at(h, 3, 66, 0));
        // Once the house is finished, the builder gnome is gone.
        assertFalse(gnomeAround(h));
    }

    @Test
    void customPresetIsOfferedAndBuiltAtTheSelection() throws Exception {
        Path file = BuildPresetManagerTest.write("Glass Post.nbt");
        try {
            Host h = new Host();
            // The corners are given high first. The glass lands at the low corner 3, 64, 2, and
            // the stairs at offset 1 2 3 land at 3+1, 64+2, 2+3 = 4, 66, 5.
            h.select("builder", 6, 5, 3, 2);
            assertTrue(h.run("use gnomebuilders:builder_wand").contains("[Glass Post] (/gnome build preset glass_post)"));
            assertTrue(h.run("/gnome build preset glass_post").contains("build the Glass Post."));
            assertTrue(h.run("tick 400").contains("finished building"));
            assertEquals("minecraft:oak_stairs[facing=west]", at(h, 4, 66, 5));
            assertEquals("minecraft:glass", at(h, 3, 64, 2));
        } finally {
            // The file is deleted even if a check fails, so the preset does not show up in later
            // tests' menus.
            Files.delete(file);
        }
    }

    @Test
    void everyUndoCommandRestoresTheAreaAndStopsTheBuilder() {
        // Each spelling runs on its own fresh host.
        for (String undo : new String[] {"/gnome undo", "/gnome undo builder", "/undo"}) {
            Host h = new Host();
            assertTrue(h.run(undo).contains("[chat] There is nothing to undo."), undo);
            String before = h.run("show -1 63 -1 8 84 8");
            h.select("builder", 0, 0, 4, 4);
            h.run("/gnome build preset small_house", "tick 60");
            assertNotEquals(before, h.run("show -1 63 -1 8 84 8"));
            assertTrue(h.run(undo).contains("[chat] The area has been restored."), undo);
            assertFalse(gnomeAround(h), undo);
            // The 200 extra ticks show that the builder does not come back and keep building after
            // the undo.
            h.run("tick 200");
            assertEquals(before, h.run("show -1 63 -1 8 84 8"), undo);
            // A second undo finds nothing, so each build is undone only once.
            assertTrue(h.run(undo).contains("[chat] There is nothing to undo."), undo);
        }
    }

    @Test
    void roleUndoTakesBackThatRolesNewestActionAndKeepsTheOtherRolesWork() {
        Host h = new Host();
        // Separate snapshots of the house box and the farm box let each undo be checked on its
        // own.
        String before = h.run("show -1 63 -1 8 84 8"), farmBefore = h.run("show 28 63 28 36 76 36");
        h.select("farmer", 30, 30, 34, 34);
        h.run("/gnome farm mode wheat", "tick 10");
        h.select("builder", 0, 0, 4, 4);
        h.run("/gnome build preset small_house", "tick 60");
        String house = h.run("show -1 63 -1 8 84 8");
        // Undoing the farmer restores only the farm. The half-built house and its gnome are left
        // as they are.
        assertTrue(h.run("/gnome undo farmer").contains("[chat] The area has been restored."));
        assertEquals(farmBefore, h.run("show 28 63 28 36 76 36"));
        assertEquals(house, h.run("show -1 63 -1 8 84 8"));
        assertTrue(h.run("entities").contains("Builder Gnome"));
        assertTrue(h.run("/gnome undo farmer").contains("[chat] There is nothing to undo."));
        assertTrue(h.run("/gnome undo builder").contains("[chat] The area has been restored."));
        assertEquals(before, h.run("show -1 63 -1 8 84 8"));
    }
}
