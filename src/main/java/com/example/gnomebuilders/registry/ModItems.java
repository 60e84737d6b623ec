/*
 * Creates and registers the three wand items, one per gnome role, when the class is first loaded.
 * registerModItems only logs, but calling it loads the class and so registers the wands at a
 * chosen point in startup.
 */
package com.example.gnomebuilders.registry;

import com.example.gnomebuilders.GnomeBuildersMod;
import com.example.gnomebuilders.entity.GnomeRole;
import com.example.gnomebuilders.item.GnomeWandItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    public static final class_1792 BUILDER_WAND = registerItem("builder_wand", GnomeRole.BUILDER);
    public static final class_1792 FARMER_WAND = registerItem("farmer_wand", GnomeRole.FARMER);
    public static final class_1792 HUNTER_WAND = registerItem("hunter_wand", GnomeRole.HUNTER);

    /**
     * Builds the id gnomebuilders:name and passes the same key to registration and to the item
     * settings. The role is handed to the GnomeWandItem.
     */
    private static class_1792 registerItem(String name, GnomeRole role) {
        class_2960 id = class_2960.method_60655("gnomebuilders", name);
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
        return class_2378.method_39197(
                class_7923.field_41178,
                key,
                new GnomeWandItem(role, new class_1792.class_1793().method_7889(1).method_63686(key))
        );
    }

    /**
     * The body only logs; the call matters because it forces the static fields above to be
     * initialized.
     */
    public static void registerModItems() {
        GnomeBuildersMod.LOGGER.info("Registering mod items for {}", GnomeBuildersMod.MOD_ID);
    }
}
