/*
 * Checks what loading the mod sets up for a new host: its commands answer, the three wands and the
 * gnome are found under the gnomebuilders namespace, a newly made gnome carries two base attribute
 * values, an entry of one registry shows the mod's name, and the presets folder exists under the
 * config directory.
 */
package com.example.gnomebuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import com.example.gnomebuilders.entity.GnomeEntity;
import com.example.gnomebuilders.registry.ModEntities;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingTheModRegistersItsWandsEntityTabCommandsAndPresetFolder() {
        Host host = new Host();
        assertTrue(host.run("/gnome kit").contains("You received the builder, farmer and hunter wands."));
        // With no history, /undo only reports that there is nothing to undo.
        assertTrue(host.run("/undo").contains("There is nothing to undo."));
        for (String wand : new String[] {"builder_wand", "farmer_wand", "hunter_wand"}) {
            // Each wand id is looked up in the entries of field_41178.
            assertTrue(class_7923.field_41178.entries().containsKey(class_2960.method_60655("gnomebuilders", wand)));
        }
        assertEquals(ModEntities.GNOME, class_7923.field_41177.method_63535(class_2960.method_60655("gnomebuilders", "gnome")));
        GnomeEntity gnome = ModEntities.GNOME.method_5883(host.host.world(), class_3730.field_16471);
        // A gnome made outside any command has 30 for one attribute and 0.4 for the other.
        assertEquals(30.0D, gnome.getAttributeValue(class_5134.field_23716));
        assertEquals(0.4D, gnome.getAttributeValue(class_5134.field_23719));
        // Only the first entry of the field_44687 registry is read, so this passes when that entry
        // shows "Gnome Builders".
        assertEquals("Gnome Builders", class_7923.field_44687.entries().values().iterator().next().getDisplayName().getString());
        assertTrue(Files.isDirectory(FabricLoader.getInstance().getConfigDir().resolve("gnomebuilders/presets")));
    }
}
