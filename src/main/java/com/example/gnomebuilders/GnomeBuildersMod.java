/*
 * Common entry point that loads build presets, registers items, item groups, entities and
 * commands, then hooks server events. The static state held by BuildManager and UndoManager is
 * wiped whenever a server starts or stops, and GnomeWandItem.tickParticles runs at the end of each
 * world tick.
 */
package com.example.gnomebuilders;

import com.example.gnomebuilders.building.BuildManager;
import com.example.gnomebuilders.item.GnomeWandItem;
import com.example.gnomebuilders.preset.BuildPresetManager;
import com.example.gnomebuilders.registry.ModCommands;
import com.example.gnomebuilders.registry.ModEntities;
import com.example.gnomebuilders.registry.ModItemGroups;
import com.example.gnomebuilders.registry.ModItems;
import com.example.gnomebuilders.undo.UndoManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GnomeBuildersMod implements ModInitializer {
	public static final String MOD_ID = "gnomebuilders";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Gnome Builders Mod is initializing");
        BuildPresetManager.initialize();
        ModItems.registerModItems();
        ModItemGroups.register();
        ModEntities.registerModEntities();
        ModCommands.register();

        // Static maps outlive a single server in the same process, so clearing on start drops any
        // builds or undo data left from an earlier session.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            BuildManager.clearAll();
            UndoManager.clearAll();
        });

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            BuildManager.clearAll();
            UndoManager.clearAll();
        });

        // Tick particles
        ServerTickEvents.END_WORLD_TICK.register(GnomeWandItem::tickParticles);
	}
}
