/*
 * Turns a player's block clicks with a gnome wand into a stored two-corner area, then spawns an
 * owned gnome worker for that area. A click on a block sets or completes the area in a static
 * per-player map. A use of the wand either spawns a hunter at once or, once both corners are set,
 * sends a chat menu of clickable command buttons. The static spawn methods read that stored area,
 * register build work or a farm mode, capture an undo box, spawn the gnome and then clear the
 * area. Each spawn is rejected with a chat message if the area is missing, incomplete or for
 * another role.
 */
package com.example.gnomebuilders.item;

import com.example.gnomebuilders.building.BuildManager;
import com.example.gnomebuilders.building.BuildTaskBlock;
import com.example.gnomebuilders.building.StructureType;
import com.example.gnomebuilders.entity.GnomeEntity;
import com.example.gnomebuilders.entity.GnomeRole;
import com.example.gnomebuilders.farm.FarmMode;
import com.example.gnomebuilders.preset.BuildPresetManager;
import com.example.gnomebuilders.registry.ModEntities;
import com.example.gnomebuilders.undo.UndoManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5250;
import net.minecraft.class_5321;

public class GnomeWandItem extends class_1792 {
	/**
	 * One selection per player UUID, shared by every wand instance, so switching to a wand of
	 * another role starts a new area instead of completing the old one. Entries are removed only
	 * after a successful builder or farmer spawn.
	 */
	private static final Map<UUID, AreaSelection> PLAYER_SELECTIONS = new HashMap<>();

	private final GnomeRole role;

public GnomeWandItem(GnomeRole role, class_1792.class_1793 settings) {
super(settings);
this.role = role;
}

@Override
public class_1269 method_7884(class_1838 context) {
// Hunter wands never select areas, so a block click returns a different result without touching
// the map.
if (role == GnomeRole.HUNTER) {
return class_1269.field_5811;
}

if (!(context.method_8036() instanceof class_3222 player)) {
return class_1269.field_5812;
}

class_2338 clickedPos = context.method_8037();
AreaSelection current = PLAYER_SELECTIONS.get(player.method_5667());

AreaSelection updated;
// A new first corner is started when there is no selection, when the role differs, or when the
// last one is already complete. So a third click begins a fresh area rather than moving a corner.
if (current == null || current.role() != role || current.isComplete()) {
updated = new AreaSelection(role, player.method_51469().method_27983(), clickedPos, null);
player.method_7353(class_2561.method_43469("message.gnomebuilders.selection.first_point", formatPos(clickedPos))
.method_27694(style -> style.method_36139(0x7ED4FF)), false);
} else {
// The message shows the normalised corners: clicks at (5,70,2) and (1,64,9) report 1, 64, 2 to 5,
// 70, 9.
updated = current.withSecond(clickedPos);
player.method_7353(class_2561.method_43469("message.gnomebuilders.selection.area",
formatPos(updated.min()),
formatPos(updated.max()))
.method_27694(style -> style.method_36139(0xFFD37A)), false);

if (role == GnomeRole.BUILDER) {
player.method_7353(class_2561.method_43471("message.gnomebuilders.selection.builder_ready"), false);
} else {
player.method_7353(class_2561.method_43471("message.gnomebuilders.selection.farmer_ready"), false);
}
}

PLAYER_SELECTIONS.put(player.method_5667(), updated);
return class_1269.field_52422;
}

@Override
public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
if (!(user instanceof class_3222 player)) {
return class_1269.field_5812;
}

if (role == GnomeRole.HUNTER) {
spawnHunter(player);
return class_1269.field_52422;
}

AreaSelection selection = PLAYER_SELECTIONS.get(player.method_5667());
// The role must match this wand, so a finished farmer area cannot open the builder menu.
if (selection == null || selection.role() != role) {
player.method_7353(class_2561.method_43471("message.gnomebuilders.selection.need_points"), false);
return class_1269.field_52422;
}

if (!selection.isComplete()) {
player.method_7353(class_2561.method_43471("message.gnomebuilders.selection.second_missing"), false);
return class_1269.field_52422;
}

if (role == GnomeRole.BUILDER) {
sendBuilderMenu(player);
} else {
sendFarmerMenu(player);
}

return class_1269.field_52422;
}

	/**
	 * Checks run in a fixed order: the selection, then the preset id, then entity creation, then
	 * the preset contents. A failure at any step returns false before anything is spawned or any
	 * undo is captured.
	 */
	public static boolean spawnBuilderFromSelection(class_3222 player, String presetId) {
		AreaSelection selection = PLAYER_SELECTIONS.get(player.method_5667());
		if (selection == null || selection.role() != GnomeRole.BUILDER || !selection.isComplete()) {
			player.method_7353(class_2561.method_43471("message.gnomebuilders.builder.selection_missing"), false);
			return false;
		}

		// Preset ids are trimmed and lower-cased before lookup, while the failure message echoes
		// the id as typed.
		String normalizedId = presetId.trim().toLowerCase(Locale.ROOT);
		BuildPresetManager.PresetDefinition preset = BuildPresetManager.getPreset(normalizedId);
		if (preset == null) {
			player.method_7353(class_2561.method_43469("message.gnomebuilders.builder.preset_missing", presetId), false);
			return false;
		}

		class_3218 world = player.method_51469();
		GnomeEntity gnome = ModEntities.GNOME.method_5883(world, class_3730.field_16471);
		if (gnome == null) {
			player.method_7353(class_2561.method_43471("message.gnomebuilders.builder.spawn_failed"), false);
			return false;
		}

		StructureType type = null;
		List<BuildTaskBlock> customTasks = null;
		if (preset.custom()) {
			// Custom preset blocks are loaded relative to the selection's minimum corner, so the
			// opposite corner only matters through the area bounds.
			customTasks = BuildPresetManager.loadCustomTasks(normalizedId, selection.min());
			if (customTasks.isEmpty()) {
				player.method_7353(class_2561.method_43471("message.gnomebuilders.builder.preset_empty"), false);
				return false;
			}
			BuildManager.create(player.method_5667(), customTasks);
		} else {
			type = preset.defaultType();
			if (type == null) {
				player.method_7353(class_2561.method_43471("message.gnomebuilders.builder.preset_invalid"), false);
				return false;
			}
			// Built-in structures are registered with the grown footprint, not the raw selection.
			BuildArea buildArea = resolveBuilderArea(selection, type, null);
			BuildManager.create(player.method_5667(), buildArea.min(), buildArea.max(), type);
		}

		// This call gets the same arguments as the one above for built-in types, since tasks is
		// null there. For custom presets it grows the area to cover every loaded block.
		BuildArea buildArea = resolveBuilderArea(selection, type, customTasks);
		// Undo is captured before the gnome is added to the world, so the snapshot comes before
		// any building.
		captureBuilderUndo(player, buildArea);
		class_2338 spawnPos = buildArea.center().method_10084();
		prepareWorker(gnome, player, GnomeRole.BUILDER, spawnPos);
		gnome.setBuildArea(buildArea.min(), buildArea.max());
		world.method_8649(gnome);

		// Clearing the selection means the next block click starts a new area.
		PLAYER_SELECTIONS.remove(player.method_5667());
		player.method_7353(class_2561.method_43469("message.gnomebuilders.builder.spawned", presetLabel(preset)), false);
		return true;
	}

	public static boolean spawnFarmerFromSelection(class_3222 player, String modeId) {
		AreaSelection selection = PLAYER_SELECTIONS.get(player.method_5667());
		if (selection == null || selection.role() != GnomeRole.FARMER || !selection.isComplete()) {
			player.method_7353(class_2561.method_43471("message.gnomebuilders.farmer.selection_missing"), false);
			return false;
		}

		String normalizedModeId = modeId.trim();
		FarmMode requestedMode = FarmMode.byId(normalizedModeId);
		// A mode that reports itself unavailable falls back to wheat rather than failing. Unlike
		// preset ids, the mode id is trimmed but not lower-cased.
		FarmMode mode = requestedMode.isAvailable() ? requestedMode : FarmMode.WHEAT;

		class_3218 world = player.method_51469();
		// Spawns one block above the centre of the area at its lowest Y.
		class_2338 spawnPos = selection.center().method_10084();
		GnomeEntity gnome = ModEntities.GNOME.method_5883(world, class_3730.field_16471);
		if (gnome == null) {
			player.method_7353(class_2561.method_43471("message.gnomebuilders.farmer.spawn_failed"), false);
			return false;
		}

		captureFarmUndo(player, selection);
		prepareWorker(gnome, player, GnomeRole.FARMER, spawnPos);
		gnome.setBuildArea(selection.min(), selection.max());
		gnome.setFarmMode(mode);

		world.method_8649(gnome);
		PLAYER_SELECTIONS.remove(player.method_5667());
		player.method_7353(class_2561.method_43469("message.gnomebuilders.farmer.spawned", class_2561.method_43471(mode.getTranslationKey())), false);
		return true;
	}

	/**
	 * Marks only selections made in this world, with one particle per stored corner on each call.
	 * A half-finished selection shows a single marker.
	 */
	public static void tickParticles(class_3218 world) {
		for (AreaSelection selection : PLAYER_SELECTIONS.values()) {
			if (!selection.worldKey().equals(world.method_27983())) {
				continue;
			}
			spawnMarker(world, selection.firstPos());
			if (selection.secondPos() != null) {
				spawnMarker(world, selection.secondPos());
			}
		}
	}

	private static void spawnHunter(class_3222 player) {
		class_3218 world = player.method_51469();
		class_2350 direction = player.method_5735();
		// Two blocks ahead in the player's horizontal facing, raised by one.
		class_2338 spawnPos = player.method_24515().method_10079(direction, 2).method_10084();
		GnomeEntity gnome = ModEntities.GNOME.method_5883(world, class_3730.field_16471);
		if (gnome == null) {
			player.method_7353(class_2561.method_43471("message.gnomebuilders.hunter.spawn_failed"), false);
			return;
		}

		ensureStarterEnderChest(player);
		prepareWorker(gnome, player, GnomeRole.HUNTER, spawnPos);
		world.method_8649(gnome);
	}

	private void sendBuilderMenu(class_3222 player) {
		player.method_7353(class_2561.method_43471("menu.gnomebuilders.builder.title")
				.method_27694(style -> style.method_36139(0xF4C66B).method_10982(true)), false);

		List<BuildPresetManager.PresetDefinition> presets = new ArrayList<>(BuildPresetManager.getAvailablePresets());
		// Presets are copied before sorting, which avoids reordering the list returned by the
		// manager. They are sorted by sort name, ignoring case.
		presets.sort(Comparator.comparing(BuildPresetManager.PresetDefinition::sortName, String.CASE_INSENSITIVE_ORDER));

		List<class_5250> buttons = presets.stream()
				.map(preset -> button(presetLabel(preset), "/gnome build preset " + preset.id(), 0xF0D48B))
				.toList();

		for (class_5250 line : splitButtons(buttons)) {
			player.method_7353(line, false);
		}
	}

	private void sendFarmerMenu(class_3222 player) {
		player.method_7353(class_2561.method_43471("menu.gnomebuilders.farmer.title")
				.method_27694(style -> style.method_36139(0x86D36E).method_10982(true)), false);

		List<class_5250> buttons = FarmMode.getSelectableModes().stream()
				.map(mode -> button(class_2561.method_43471(mode.getTranslationKey()), "/gnome farm mode " + mode.getId(), 0xBFEA7D))
				.toList();

		for (class_5250 line : splitButtons(buttons)) {
			player.method_7353(line, false);
		}
	}

	private static class_2561 presetLabel(BuildPresetManager.PresetDefinition preset) {
		return preset.translationKey() == null ? class_2561.method_43470(preset.displayName()) : class_2561.method_43471(preset.translationKey());
	}

	/**
	 * Works on the normalised corners and returns new bounds without changing the selection.
	 */
	private static BuildArea resolveBuilderArea(AreaSelection selection, StructureType type, List<BuildTaskBlock> tasks) {
		int minX = selection.min().method_10263();
		int minY = selection.min().method_10264();
		int minZ = selection.min().method_10260();
		int maxX = selection.max().method_10263();
		int maxY = selection.max().method_10264();
		int maxZ = selection.max().method_10260();

		// Built-in structures need a minimum footprint; grow the selection to fit.
		if (type != null) {
			// The switch expression has no default, so every structure type needs a case here or
			// the code will not compile.
			int requiredWidth = switch (type) {
				case SMALL_HOUSE -> 7;
				case LARGE_HOUSE -> 9;
				case FORTRESS -> 11;
				case COTTAGE -> 8;
				case WORKSHOP -> 9;
				case MANOR -> 11;
			};
			int requiredDepth = type == StructureType.COTTAGE ? 8 : requiredWidth;
			// Only too-small spans are widened, always toward positive X and Z. For a small house
			// selected from (0,64,0) to (3,64,10), maxX becomes 7, maxZ stays 10, and maxY becomes
			// 84.
			if (maxX - minX < requiredWidth) {
				maxX = minX + requiredWidth;
			}
			if (maxZ - minZ < requiredDepth) {
				maxZ = minZ + requiredDepth;
			}
			// The height is always set to twenty above the minimum, even if the selection was
			// taller.
			maxY = minY + 20;
		}

		// Custom presets: extend the area to cover every task block.
		if (tasks != null) {
			for (BuildTaskBlock task : tasks) {
				class_2338 pos = task.position();
				minX = Math.min(minX, pos.method_10263());
				minY = Math.min(minY, pos.method_10264());
				minZ = Math.min(minZ, pos.method_10260());
				maxX = Math.max(maxX, pos.method_10263());
				// maxY reaches one above the highest task block, so a block at Y 70 gives at least
				// 71.
				maxY = Math.max(maxY, pos.method_10264() + 1);
				maxZ = Math.max(maxZ, pos.method_10260());
			}
		}

		return new BuildArea(new class_2338(minX, minY, minZ), new class_2338(maxX, maxY, maxZ));
	}

	private static void captureBuilderUndo(class_3222 player, BuildArea buildArea) {
		// The undo box adds one block on each X and Z side but uses the area's Y range unchanged.
		UndoManager.capture(
			player.method_5667(),
			GnomeRole.BUILDER,
			player.method_51469(),
			new class_2338(buildArea.min().method_10263() - 1, buildArea.min().method_10264(), buildArea.min().method_10260() - 1),
			new class_2338(buildArea.max().method_10263() + 1, buildArea.max().method_10264(), buildArea.max().method_10260() + 1)
		);
	}

	private static void captureFarmUndo(class_3222 player, AreaSelection selection) {
		class_2338 min = selection.min();
		class_2338 max = selection.max();
		// Because min() already holds the lower Y, this equals min's Y. A farm at Y 64 captures Y
		// 63 to 76, with X and Z padded by two.
		int baseY = Math.min(min.method_10264(), max.method_10264());
		UndoManager.capture(
			player.method_5667(),
			GnomeRole.FARMER,
			player.method_51469(),
			new class_2338(min.method_10263() - 2, baseY - 1, min.method_10260() - 2),
			new class_2338(max.method_10263() + 2, baseY + 12, max.method_10260() + 2)
		);
	}

	private static void ensureStarterEnderChest(class_3222 player) {
		// Checks every inventory slot and gives one item only when no slot already holds one.
		// Repeated hunter spawns therefore do not pile up copies.
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			if (player.method_31548().method_5438(slot).method_31574(class_1802.field_8466)) {
				return;
			}
		}

		player.method_31548().method_7398(new class_1799(class_1802.field_8466));
	}

	// Groups buttons three per chat line.
	private static List<class_5250> splitButtons(List<class_5250> buttons) {
		List<class_5250> lines = new ArrayList<>();
		class_5250 currentLine = class_2561.method_43473();
		int count = 0;
		for (class_5250 button : buttons) {
			if (count == 3) {
				lines.add(currentLine);
				currentLine = class_2561.method_43473();
				count = 0;
			}
			currentLine.method_10852(button);
			currentLine.method_10852(class_2561.method_43470("  "));
			count++;
		}
		// This keeps a trailing empty line from being sent when there were no buttons.
		if (!currentLine.getString().isEmpty()) {
			lines.add(currentLine);
		}
		return lines;
	}

	private static class_5250 button(class_2561 label, String command, int color) {
		// Wraps the label in brackets and styles the whole text bold in the given colour, with a
		// translated hover hint. Clicking it runs the given command.
		return class_2561.method_43470("[").method_10852(label.method_27661()).method_10852(class_2561.method_43470("]"))
			.method_10862(class_2583.field_24360
				.method_36139(color)
				.method_10982(true)
				.method_10949(new class_2568.class_10613(class_2561.method_43471("menu.gnomebuilders.button.hover")))
				.method_10958(new class_2558.class_10609(command)));
	}

private static void spawnMarker(class_3218 world, class_2338 pos) {
// A single particle over the block centre, raised 1.1 blocks so it sits just above the clicked
// block's top face, with a small random spread.
world.method_65096(class_2398.field_11207,
pos.method_10263() + 0.5,
pos.method_10264() + 1.1,
pos.method_10260() + 0.5,
1,
0.05,
0.05,
0.05,
0.0);
}

private static void prepareWorker(GnomeEntity gnome, class_3222 player, GnomeRole role, class_2338 spawnPos) {
// The gnome is centred on the block and faces the player's yaw with level pitch. The spawn block
// also becomes its home.
gnome.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), 0.0F);
gnome.setOwner(player.method_5667());
gnome.setHomePos(spawnPos);
gnome.setRole(role);
}

private static String formatPos(class_2338 pos) {
return pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
}

private record BuildArea(class_2338 min, class_2338 max) {
	class_2338 center() {
		// The X and Z midpoints use integer division, so a 0 to 7 span centres on 3. The Y value
		// is the floor of the area.
		return new class_2338((min.method_10263() + max.method_10263()) / 2, min.method_10264(), (min.method_10260() + max.method_10260()) / 2);
	}
}

/**
 * secondPos is null until the second click, and firstPos is never null.
 */
private record AreaSelection(GnomeRole role, class_5321<class_1937> worldKey, class_2338 firstPos, class_2338 secondPos) {
boolean isComplete() {
return secondPos != null;
}

AreaSelection withSecond(class_2338 second) {
return new AreaSelection(role, worldKey, firstPos, second);
}

class_2338 min() {
// With only one corner, both min() and max() collapse to it, so a half selection acts as a single
// block.
if (secondPos == null) {
return firstPos;
}

// The minimum is taken per axis, so the two clicked blocks can be any opposite corners of the box.
return new class_2338(Math.min(firstPos.method_10263(), secondPos.method_10263()),
Math.min(firstPos.method_10264(), secondPos.method_10264()),
Math.min(firstPos.method_10260(), secondPos.method_10260()));
}

class_2338 max() {
if (secondPos == null) {
return firstPos;
}

return new class_2338(Math.max(firstPos.method_10263(), secondPos.method_10263()),
Math.max(firstPos.method_10264(), secondPos.method_10264()),
Math.max(firstPos.method_10260(), secondPos.method_10260()));
}

class_2338 center() {
class_2338 min = min();
class_2338 max = max();
// The min() Y is already the lower value, so this is the selection's floor level.
return new class_2338((min.method_10263() + max.method_10263()) / 2,
Math.min(min.method_10264(), max.method_10264()),
(min.method_10260() + max.method_10260()) / 2);
}
}
}
