/*
 * Checks how a gnome reads its saved data and how it tests work-area membership. load makes a
 * gnome in a new host's world and feeds it the given map as saved data, so each test starts from
 * exactly the fields it names.
 */
package com.example.gnomebuilders.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.gnomebuilders.Host;
import com.example.gnomebuilders.farm.FarmMode;
import com.example.gnomebuilders.registry.ModEntities;
import java.util.Map;
import net.minecraft.class_11368;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class GnomeEntityRulesTest {
    static GnomeEntity load(Map<String, Object> saved) {
        GnomeEntity gnome = ModEntities.GNOME.method_5883(new Host().host.world(), class_3730.field_16471);
        gnome.method_5749(new class_11368(saved));
        return gnome;
    }

    @Test
    void savesWithoutFlagsCountBuilderPreparedAndFarmerInitialized() {
        // When the flags are missing, a builder counts as prepared and a farmer as initialised,
        // and each default applies only to its own role.
        GnomeEntity builder = load(Map.of("role", "BUILDER")), farmer = load(Map.of("role", "FARMER"));
        assertTrue(builder.isBuilderAreaPrepared());
        assertFalse(builder.isFarmInitialized());
        assertTrue(farmer.isFarmInitialized());
        assertFalse(farmer.isBuilderAreaPrepared());
        // A saved false is kept and is not replaced by the default.
        assertFalse(load(Map.of("role", "FARMER", "farmInitialized", false)).isFarmInitialized());
    }

    @Test
    void unknownSavedRoleAndModeLoadAsBuilderAndWheat() {
        // The unknown role loads as builder and the unknown mode as wheat, and health is 30, the
        // same value LoadTest reads for a new gnome.
        GnomeEntity gnome = load(Map.of("role", "WIZARD", "farmMode", "cactus"));
        assertEquals(GnomeRole.BUILDER, gnome.getRole());
        assertEquals(FarmMode.WHEAT, gnome.getFarmMode());
        assertEquals(30.0F, gnome.method_6032());
    }

    @Test
    void workAreaIsTheInclusiveBoxWidenedByTheMargin() {
        GnomeEntity gnome = load(Map.of());
        // Without an area, any position counts as inside.
        assertTrue(gnome.isWithinWorkArea(new class_2338(500, -60, 500), 0));
        // The corners are given mixed up, which makes the box x 0 to 10, y 64 to 70 and z 0 to 10.
        // A margin of 6 widens it to x -6 to 16, y 58 to 76 and z -6 to 16, so -7, 77 and 17 fall
        // outside.
        gnome.setBuildArea(new class_2338(10, 70, 0), new class_2338(0, 64, 10));
        assertTrue(gnome.isWithinWorkArea(new class_2338(-6, 58, 16), 6));
        assertTrue(gnome.isWithinWorkArea(new class_2338(16, 76, -6), 6));
        assertFalse(gnome.isWithinWorkArea(new class_2338(-7, 64, 5), 6));
        assertFalse(gnome.isWithinWorkArea(new class_2338(5, 77, 5), 6));
        assertFalse(gnome.isWithinWorkArea(new class_2338(5, 64, 17), 6));
        // With margin 0 the far corner 10 is inside and 11 is not, so the box includes its bounds.
        assertTrue(gnome.isWithinWorkArea(new class_2338(10, 70, 10), 0));
        assertFalse(gnome.isWithinWorkArea(new class_2338(11, 70, 10), 0));
    }
}
