/*
 * Checks which crops a wheat farmer harvests and what happens when its chest is full. farm sets up
 * a 0 to 4 wheat farm and lets it lay out for 10 ticks, which puts the fence on the rim, farmland
 * on the inner 3 by 3, and the chest at 0, 65, 0.
 */
package com.example.gnomebuilders.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.gnomebuilders.Host;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class FarmRulesTest {
    static Host farm() {
        Host h = new Host();
        h.select("farmer", 0, 0, 4, 4);
        h.run("/gnome farm mode wheat", "tick 10");
        return h;
    }

    @Test
    void harvestsOnlyRipeCropsOnPlotsInsideTheFence() {
        Host h = farm();
        // 5, 65, 2 lies past the fence at x 4, the wheat at 1, 65, 1 is one age short of ripe, and
        // only 3, 65, 3 is ripe and inside.
        h.run("setblock 5 65 2 minecraft:wheat[age=7]", "setblock 1 65 1 minecraft:wheat[age=6]", "setblock 3 65 3 minecraft:wheat[age=7]", "tick 80");
        assertEquals("minecraft:wheat[age=7]", h.run("show 5 65 2").trim());
        assertEquals("minecraft:wheat[age=6]", h.run("show 1 65 1").trim());
        assertEquals("minecraft:wheat[age=0]", h.run("show 3 65 3").trim());
        assertEquals("slot 0: 1 minecraft:wheat", h.run("inventory 0 65 0").trim());
        // Harvesting leaves the ground as it was: 9 farmland on the plots and 16 grass on the rim.
        assertEquals("9 minecraft:farmland", h.run("show 1 64 1 3 64 3").trim());
        assertEquals("9 minecraft:farmland\n16 minecraft:grass_block", h.run("show 0 64 0 4 64 4").trim());
    }

    @Test
    void fullChestOfMatchingStacksIsToppedUpThenTheRestIsLost() {
        Host h = farm();
        class_1792 wheat = class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", "wheat"));
        class_2595 chest = (class_2595) h.host.world().method_8321(new class_2338(0, 65, 0));
        for (int slot = 0; slot < 27; slot++) {
            // 26 full stacks and one of 63 leave room for exactly one wheat.
            chest.method_5447(slot, new class_1799(wheat, slot == 26 ? 63 : 64));
        }
        h.run("setblock 1 65 1 minecraft:wheat[age=7]", "setblock 3 65 3 minecraft:wheat[age=7]", "tick 80");
        assertEquals("minecraft:wheat[age=0]", h.run("show 1 65 1").trim());
        assertEquals("minecraft:wheat[age=0]", h.run("show 3 65 3").trim());
        for (int slot = 0; slot < 27; slot++) {
            // The two ripe crops give two wheat. One fills the last slot to 64 and the other is
            // not kept anywhere.
            assertEquals(64, chest.method_5438(slot).method_7947());
        }
        // No entity of type class_1542 is left in the world afterwards.
        assertTrue(h.host.world().getEntities().stream().noneMatch(e -> e instanceof class_1542));
    }
}
