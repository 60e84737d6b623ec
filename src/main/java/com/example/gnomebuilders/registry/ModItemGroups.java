/*
 * Registers the mod's creative tab, which shows the builder wand as its icon and lists the
 * builder, farmer and hunter wands in that order. The tab is registered in the static field
 * initializer. register() only logs, but calling it loads the class, which performs that
 * registration.
 */
package com.example.gnomebuilders.registry;

import com.example.gnomebuilders.GnomeBuildersMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItemGroups {
    public static final class_1761 GNOME_BUILDERS_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            class_2960.method_60655("gnomebuilders", "main"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.BUILDER_WAND))
                    .method_47321(class_2561.method_43471("itemGroup.gnomebuilders.main"))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ModItems.BUILDER_WAND);
                        entries.method_45421(ModItems.FARMER_WAND);
                        entries.method_45421(ModItems.HUNTER_WAND);
                    })
                    .method_47324()
    );

    private ModItemGroups() {
    }

    /**
     * The body only logs; the call matters because it triggers the class's static initialization.
     */
    public static void register() {
        GnomeBuildersMod.LOGGER.info("Registering creative tab for {}", GnomeBuildersMod.MOD_ID);
    }
}
