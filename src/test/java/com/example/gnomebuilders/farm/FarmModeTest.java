/*
 * Checks FarmMode's ids, which modes need farmland, and which plant each mode places at a position
 * and accepts. byId round-trips each mode's id and maps an unknown id to WHEAT.
 */
package com.example.gnomebuilders.farm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import org.junit.jupiter.api.Test;

class FarmModeTest {
    @Test
    void idsAreLowerCaseNamesThatRoundTripAndUnknownIsWheat() {
        for (FarmMode mode : FarmMode.values()) {
            // Each id must equal what method_15434 returns and must lead back to the same
            // constant.
            assertEquals(mode.method_15434(), mode.getId());
            assertSame(mode, FarmMode.byId(mode.getId()));
        }
        assertEquals("oak_saplings", FarmMode.OAK_SAPLINGS.getId());
        assertSame(FarmMode.WHEAT, FarmMode.byId("cactus"));
    }

    @Test
    void onlySaplingsSkipFarmland() {
        assertTrue(FarmMode.WHEAT.usesFarmland() && FarmMode.MIXED.usesFarmland());
        assertFalse(FarmMode.OAK_SAPLINGS.usesFarmland());
    }

    @Test
    void mixedPlantsDifferByPositionAndAllMatch() {
        Set<class_2248> seen = new HashSet<>();
        // Scans a 7 by 7 grid of positions around the origin.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                assertTrue(FarmMode.MIXED.matchesPlant(FarmMode.MIXED.getPlantState(x, z)));
                // Neighbours in x and in z always get different plants.
                assertNotEquals(FarmMode.MIXED.getPlantState(x, z), FarmMode.MIXED.getPlantState(x + 1, z));
                assertNotEquals(FarmMode.MIXED.getPlantState(x, z), FarmMode.MIXED.getPlantState(x, z + 1));
                seen.add(FarmMode.MIXED.getPlantState(x, z).method_26204());
            }
        }
        // Exactly four different blocks appear across the grid.
        assertEquals(Set.of(class_2246.field_10293, class_2246.field_10609, class_2246.field_10247, class_2246.field_10341), seen);
    }

    @Test
    void matchesPlantRejectsAnotherPlant() {
        assertFalse(FarmMode.WHEAT.matchesPlant(class_2246.field_10609.method_9564()));
        assertFalse(FarmMode.MIXED.matchesPlant(class_2246.field_10394.method_9564()));
        assertFalse(FarmMode.OAK_SAPLINGS.matchesPlant(class_2246.field_10293.method_9564()));
    }
}
