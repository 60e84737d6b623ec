/*
 * Runs the three gnome jobs end to end through the console host. Each test starts a fresh Host,
 * sets areas with wands or commands, advances the world with tick lines, and then checks blocks,
 * chest or ender-chest contents, entity listings or render output. The helpers read results back:
 * show prints the block or block counts at a position or box, gnomes indexes the world's gnomes by
 * role, and part cuts one gnome's lines out of the render text. The restart test also reads gnome
 * fields directly after the host reloads its world.
 */
package com.example.gnomebuilders;

import static org.junit.jupiter.api.Assertions.*;

import com.example.gnomebuilders.entity.GnomeEntity;
import com.example.gnomebuilders.entity.GnomeRole;
import com.example.gnomebuilders.farm.FarmMode;
import com.example.gnomebuilders.registry.ModEntities;
import java.util.*;
import java.util.regex.*;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class GnomeJobsTest {
    /**
     * Trims the output so it can be compared with an exact expected string, whether it is a single
     * state or several "count state" lines for a box.
     */
    static String show(Host h, String pos) { return h.run("show " + pos).trim(); }

    static Map<GnomeRole, GnomeEntity> gnomes(Host h) {
        // The EnumMap keeps one gnome per role, and a later gnome of the same role replaces an
        // earlier one, so the map is only used where each role appears at most once or only its
        // key set matters.
        Map<GnomeRole, GnomeEntity> byRole = new EnumMap<>(GnomeRole.class);
        h.host.world().getEntities().forEach(e -> { if (e instanceof GnomeEntity g) byRole.put(g.getRole(), g); });
        return byRole;
    }

    @Test
    void farmerWipesLaysOutUnknownModeAsWheatAndHarvestsRipeCropIntoChest() {
        Host h = new Host();
        h.select("farmer", 0, 0, 4, 4);
        h.run("setblock 2 70 2 minecraft:glass");
        // "cactus" is not a farm mode, and the reply names Wheat, so an unknown mode falls back to
        // wheat.
        assertTrue(h.run("/gnome farm mode cactus").contains("[chat] A farmer gnome is on its way to farm Wheat."));
        h.run("tick 10");
        // The glass sits above the selected columns at y 70, and the farmer clears it while laying
        // out the farm.
        assertEquals("minecraft:air", show(h, "2 70 2"));
        assertEquals("minecraft:chest", show(h, "0 65 0"));
        // The 5 by 5 box over y 64 and 65 holds 50 blocks. At y 64 there are 9 farmland on the
        // inner 3 by 3 and 16 grass on the rim. At y 65 the 16 rim spots are 15 fences plus the
        // chest at the corner, and there are 9 wheat on the plots: 25 + 25.
        assertEquals("1 minecraft:chest\n9 minecraft:farmland\n16 minecraft:grass_block\n15 minecraft:oak_fence\n9 minecraft:wheat",
                show(h, "0 64 0 4 65 4"));
        // A ripe crop at the plot centre is harvested and replanted at age 0, and its one wheat
        // item lands in chest slot 0.
        h.run("setblock 2 65 2 minecraft:wheat[age=7]", "tick 60");
        assertEquals("minecraft:wheat[age=0]", show(h, "2 65 2"));
        assertEquals("slot 0: 1 minecraft:wheat", h.run("inventory 0 65 0").trim());
    }

    @Test
    void saplingFarmerFellsLogIntoChestAndReplants() {
        Host h = new Host();
        h.select("farmer", 0, 0, 4, 4);
        h.run("/gnome farm mode oak_saplings", "tick 10");
        // Saplings need no farmland, so all 25 ground blocks stay grass and the 9 inner spots get
        // saplings.
        assertEquals("1 minecraft:chest\n25 minecraft:grass_block\n15 minecraft:oak_fence\n9 minecraft:oak_sapling",
                show(h, "0 64 0 4 65 4"));
        // Both logs of a two-block trunk end up in the chest, and a sapling is planted again at
        // the trunk's base.
        h.run("setblock 2 65 2 minecraft:oak_log", "setblock 2 66 2 minecraft:oak_log", "tick 60");
        assertEquals("minecraft:oak_sapling", show(h, "2 65 2"));
        assertEquals("minecraft:air", show(h, "2 66 2"));
        assertEquals("slot 0: 2 minecraft:oak_log", h.run("inventory 0 65 0").trim());
    }

    @Test
    void hunterWandSpawnsGearedHunterGivesOneEnderChestHuntsAndStoresLoot() {
        Host h = new Host();
        h.run("/gnome wand hunter", "use gnomebuilders:hunter_wand");
        assertTrue(h.run("entities").contains("gnomebuilders:gnome \"Hunter Gnome\" at 0.5 66.0 2.5 health 160/160 attack 10"
                + " diamond_sword bow iron_helmet iron_chestplate iron_leggings iron_boots"));
        // After two uses of the wand, the inventory holds exactly one ender chest. The -1 split
        // limit keeps trailing empty pieces, so pieces minus one counts every occurrence.
        h.run("use gnomebuilders:hunter_wand");
        assertEquals(1, h.run("inventory").split("ender_chest", -1).length - 1);
        // The logs are dropped near the hunter and the mobs are placed inside its reach. After 200
        // ticks both mobs are gone and the logs are in the ender chest.
        h.run("drop minecraft:oak_log 5 1 66 3", "summon minecraft:pig 4 65 8", "summon minecraft:zombie -6 65 14", "tick 200");
        String entities = h.run("entities");
        assertFalse(entities.contains("minecraft:pig") || entities.contains("minecraft:zombie"), entities);
        assertEquals("slot 0: 5 minecraft:oak_log", h.run("inventory enderchest").trim());
    }

    @Test
    void removeAndDismissTakeOnlyThePlayersHuntersAndCountThem() {
        Host h = new Host();
        // This hunter belongs to a random owner, so the player's remove and dismiss commands must
        // leave it alone.
        GnomeEntity stranger = ModEntities.GNOME.method_5883(h.host.world(), class_3730.field_16471);
        stranger.setOwner(UUID.randomUUID());
        stranger.setRole(GnomeRole.HUNTER);
        h.host.world().method_8649(stranger);
        h.run("/gnome kit", "use gnomebuilders:hunter_wand", "use gnomebuilders:hunter_wand");
        h.select("farmer", 10, 10, 14, 14);
        h.run("/gnome farm mode wheat");
        // Only the player's two hunters are counted. The stranger and the farmer stay.
        assertTrue(h.run("/gnome remove hunter").contains("[chat] Removed 2 hunter gnome(s)."));
        h.run("use gnomebuilders:hunter_wand");
        // dismiss takes away the hunter spawned just before, in the same way as remove.
        assertTrue(h.run("/gnome dismiss hunter").contains("[chat] Removed 1 hunter gnome(s)."));
        assertTrue(h.run("/gnome remove hunter").contains("[chat] You have no hunter gnomes."));
        assertFalse(stranger.method_31481());
        // Three entity lines remain, and the gnomes among them are the stranger hunter and the
        // farmer.
        assertEquals(3, h.run("entities").trim().split("\n").length);
        assertEquals(Set.of(GnomeRole.HUNTER, GnomeRole.FARMER), gnomes(h).keySet());
    }

    @Test
    void restartKeepsFarmerAndHunterStateAndDropsClearedBuilder() {
        Host h = new Host();
        h.select("builder", -30, -30, -24, -24);
        h.run("/gnome build preset small_house", "tick 5");
        h.select("farmer", 8, 8, 12, 12);
        h.run("/gnome farm mode mixed", "tick 10", "setblock 10 70 10 minecraft:glass", "/gnome wand hunter", "use gnomebuilders:hunter_wand");
        // Every one of the 27 slots is filled, so the three dropped logs cannot be stored and stay
        // with the hunter until it dies.
        for (int slot = 0; slot < 27; slot++) {
            h.host.player().method_7274().method_5447(slot, new class_1799(class_1802.field_8802));
        }
        h.run("drop minecraft:oak_log 3 0 66 2", "tick");
        // 160 - 40 = 120, the health that must survive the restart.
        gnomes(h).get(GnomeRole.HUNTER).damage(40.0F);
        String farm = h.run("show 8 64 8 12 65 12");
        h.run("restart");
        UUID owner = h.host.player().method_5667();
        Map<GnomeRole, GnomeEntity> g = gnomes(h);
        GnomeEntity farmer = g.get(GnomeRole.FARMER), hunter = g.get(GnomeRole.HUNTER), builder = g.get(GnomeRole.BUILDER);
        // The farm corners keep y 64, and home is the centre column one block up: (8+12)/2 = 10
        // gives 10, 65, 10.
        assertEquals(List.of(new class_2338(8, 64, 8), new class_2338(12, 64, 12), new class_2338(10, 65, 10), owner, FarmMode.MIXED, true),
                List.of(farmer.getMinPos(), farmer.getMaxPos(), farmer.getHomePos(), farmer.getOwnerUuid(), farmer.getFarmMode(), farmer.isFarmInitialized()));
        // The hunter's home is the block it was spawned in, and it has no work area.
        assertEquals(List.of(new class_2338(0, 66, 2), owner, 120.0F), List.of(hunter.getHomePos(), hunter.getOwnerUuid(), hunter.method_6032()));
        assertNull(hunter.getMinPos());
        assertTrue(builder.isBuilderAreaPrepared());
        h.run("tick");
        // The builder loads with its area marked prepared but is removed on the first tick after
        // the restart.
        assertTrue(builder.method_31481());
        // Clearing one plot shows that the farmer works again after the restart without redoing
        // the layout: the glass it would clear survives, and the farm matches its snapshot.
        h.run("setblock 9 65 10 minecraft:air", "tick 40");
        assertEquals("minecraft:glass", show(h, "10 70 10"));
        assertEquals(farm, h.run("show 8 64 8 12 65 12"));
        assertEquals(Set.of(GnomeRole.HUNTER, GnomeRole.FARMER), gnomes(h).keySet());
        // Killing the hunter releases the logs it could not store.
        hunter.damage(1000.0F);
        assertTrue(h.run("entities").contains("holding 3 minecraft:oak_log"));
    }

    @Test
    void renderUsesRoleTextureAndSwingsLimbsOnlyWhileWalking() {
        Host h = new Host();
        h.select("builder", -30, -30, -24, -24);
        h.run("/gnome build preset small_house");
        h.select("farmer", 8, 8, 12, 12);
        // The pig gives the hunter a target to walk toward, while the farmer has nothing to do.
        h.run("/gnome farm mode wheat", "/gnome wand hunter", "use gnomebuilders:hunter_wand", "summon minecraft:pig 0 65 13", "tick 4");
        String render = h.run("render");
        for (String role : new String[] {"builder", "farmer", "hunter"}) {
            // The closing quote makes "Hunter Gnome\"" match only the end of the name.
            String name = Character.toUpperCase(role.charAt(0)) + role.substring(1) + " Gnome\"";
            assertTrue(render.contains(name), render);
            assertTrue(part(render, name).contains("texture gnomebuilders:textures/entity/gnome_" + role + ".png; pitch"), render);
        }
        // The regex captures each limb's name and its angle, and the hunter's four angles must be
        // larger than 0.05 either way.
        Matcher limbs = Pattern.compile("(right|left)_(arm|leg) (-?[\\d.]+)").matcher(part(render, "Hunter Gnome\""));
        for (int i = 0; i < 4; i++) {
            assertTrue(limbs.find() && Math.abs(Float.parseFloat(limbs.group(3))) > 0.05F, render);
        }
        limbs = Pattern.compile("(right|left)_(arm|leg) (-?[\\d.]+)").matcher(part(render, "Farmer Gnome\""));
        for (int i = 0; i < 4; i++) {
            assertTrue(limbs.find() && Float.parseFloat(limbs.group(3)) == 0F, "farmer never left its spawn block:\n" + render);
        }
    }

    /** The render lines of the gnome with this name. */
    static String part(String render, String name) {
        // Cuts from the gnome's name to the end of the line that holds the first "texture" after
        // it. indexOf returns -1 when either is missing, and the substring call then throws.
        String rest = render.substring(render.indexOf(name));
        return rest.substring(0, rest.indexOf('\n', rest.indexOf("texture")));
    }
}
