/*
 * Registers the gnome entity type under the id gnomebuilders:gnome, with a hitbox 0.55 wide and
 * 1.25 tall. The registration runs in the static field initializer when the class is first loaded.
 * registerModEntities loads the class if it is not yet loaded and then attaches the gnome's
 * default attributes.
 */
package com.example.gnomebuilders.registry;

import com.example.gnomebuilders.entity.GnomeEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModEntities {
    private static final class_2960 GNOME_ID = class_2960.method_60655("gnomebuilders", "gnome");
    /**
     * Built from the same id as the registry entry, so the key passed to build matches the name
     * the type is registered under.
     */
    private static final class_5321<class_1299<?>> GNOME_KEY = class_5321.method_29179(class_7924.field_41266, GNOME_ID);

    public static final class_1299<GnomeEntity> GNOME = class_2378.method_10230(
            class_7923.field_41177,
            GNOME_ID,
            FabricEntityTypeBuilder.create(class_1311.field_6294, GnomeEntity::new)
                    .dimensions(class_4048.method_18385(0.55f, 1.25f))
                    .build(GNOME_KEY)
    );

    public static void registerModEntities() {
        FabricDefaultAttributeRegistry.register(GNOME, GnomeEntity.createGnomeAttributes());
    }
}
