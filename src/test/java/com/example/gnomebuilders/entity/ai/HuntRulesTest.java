/*
 * Checks whom a hunter gnome attacks and in what order. Tests spawn hunters with the wand, summon
 * animals, tick, and read health values or removal. find returns the first entity of the given
 * type, cast for health checks, and throws if there is none.
 */
package com.example.gnomebuilders.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.gnomebuilders.Host;
import com.example.gnomebuilders.entity.GnomeEntity;
import net.minecraft.class_10730;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1452;
import org.junit.jupiter.api.Test;

class HuntRulesTest {
    static class_1309 find(Host h, Class<? extends class_1297> type) {
        return (class_1309) h.host.world().getEntities().stream().filter(type::isInstance).findFirst().orElseThrow();
    }

    @Test
    void neverTargetsThePlayerOrAnotherGnome() {
        Host h = new Host();
        // With two hunters and nothing else to hunt for 150 ticks, the player keeps 20 health and
        // each gnome keeps 160, so no one in either group is attacked.
        h.run("/gnome wand hunter", "use gnomebuilders:hunter_wand", "use gnomebuilders:hunter_wand", "tick 150");
        assertEquals(20.0F, h.host.player().method_6032());
        h.host.world().getEntities().forEach(e -> { if (e instanceof GnomeEntity g) assertEquals(160.0F, g.method_6032()); });
    }

    @Test
    void huntsTheNearestFirstThenMovesOnOnceItIsRemoved() {
        Host h = new Host();
        // The cow is about 20 blocks from the hunter and the pig about 5, so the pig is the
        // nearest target.
        h.run("/gnome wand hunter", "use gnomebuilders:hunter_wand", "summon minecraft:cow 20 65 2", "summon minecraft:pig 2 65 6");
        class_1309 cow = find(h, class_10730.class), pig = find(h, class_1452.class);
        // Ticks one at a time, up to 100 ticks, until the pig is removed.
        for (int i = 0; i < 100 && !pig.method_31481(); i++) {
            h.run("tick");
        }
        assertTrue(pig.method_31481());
        // The cow is still at 20 health, so it was not touched while the pig was hunted.
        assertEquals(20.0F, cow.method_6032());
        h.run("tick 150");
        assertTrue(cow.method_31481());
    }
}
