/*
 * Keeps the list of build presets: six built-in entries fixed in a static map, and custom ones
 * found as .nbt files in a presets folder under the config directory. Custom presets are not
 * cached; each lookup rescans the folder, so files added or removed while running show up on the
 * next call. getAvailablePresets merges both sets, and getPreset resolves one id. loadCustomTasks
 * reads a custom file's palette and block list and turns each valid block entry into a build task
 * placed relative to an anchor.
 */
package com.example.gnomebuilders.preset;

import com.example.gnomebuilders.GnomeBuildersMod;
import com.example.gnomebuilders.building.BuildTaskBlock;
import com.example.gnomebuilders.building.StructureType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class BuildPresetManager {
    private static final Path PRESET_DIR = FabricLoader.getInstance().getConfigDir().resolve("gnomebuilders").resolve("presets");
    /**
     * Insertion order is kept, so the built-ins are listed in the order they are declared below,
     * ahead of any custom preset.
     */
    private static final Map<String, PresetDefinition> DEFAULT_PRESETS = new LinkedHashMap<>();

    static {
        DEFAULT_PRESETS.put("small_house", new PresetDefinition("small_house", null, "preset.gnomebuilders.small_house", StructureType.SMALL_HOUSE, false));
        DEFAULT_PRESETS.put("large_house", new PresetDefinition("large_house", null, "preset.gnomebuilders.large_house", StructureType.LARGE_HOUSE, false));
        DEFAULT_PRESETS.put("fortress", new PresetDefinition("fortress", null, "preset.gnomebuilders.fortress", StructureType.FORTRESS, false));
        DEFAULT_PRESETS.put("cottage", new PresetDefinition("cottage", null, "preset.gnomebuilders.cottage", StructureType.COTTAGE, false));
        DEFAULT_PRESETS.put("workshop", new PresetDefinition("workshop", null, "preset.gnomebuilders.workshop", StructureType.WORKSHOP, false));
        DEFAULT_PRESETS.put("manor", new PresetDefinition("manor", null, "preset.gnomebuilders.manor", StructureType.MANOR, false));
    }

    private BuildPresetManager() {
    }

    /**
     * A failure is only logged, not thrown; scanCustomPresets then finds no directory and returns
     * no custom presets.
     */
    public static void initialize() {
        try {
            Files.createDirectories(PRESET_DIR);
        } catch (IOException exception) {
            GnomeBuildersMod.LOGGER.error("Failed to create preset directory {}", PRESET_DIR, exception);
        }
    }

    /**
     * Copying keeps DEFAULT_PRESETS unchanged. A custom file whose id matches a built-in replaces
     * that value but keeps the built-in's place in the order.
     */
    public static List<PresetDefinition> getAvailablePresets() {
        LinkedHashMap<String, PresetDefinition> presets = new LinkedHashMap<>(DEFAULT_PRESETS);
        presets.putAll(scanCustomPresets());
        return new ArrayList<>(presets.values());
    }

    /**
     * Unlike getAvailablePresets, a built-in wins here over a custom file with the same id. Any
     * other id costs a full directory scan, and an unknown id yields null.
     */
    public static PresetDefinition getPreset(String id) {
        if (DEFAULT_PRESETS.containsKey(id)) {
            return DEFAULT_PRESETS.get(id);
        }
        return scanCustomPresets().get(id);
    }

    /**
     * Only custom presets are looked up, so a built-in id or an unknown id gives an empty list, as
     * does a read failure.
     */
    public static List<BuildTaskBlock> loadCustomTasks(String id, class_2338 anchor) {
        PresetDefinition definition = scanCustomPresets().get(id);
        if (definition == null || definition.path() == null) {
            return List.of();
        }

        try {
            class_2487 root = class_2507.method_30613(definition.path(), class_2505.method_53898());
            class_2499 paletteNbt = root.method_10554("palette").orElse(new class_2499());
            class_2499 blocksNbt = root.method_10554("blocks").orElse(new class_2499());
            // A block's "state" value is an index into this list, in the order the palette entries
            // are read.
            List<class_2680> palette = new ArrayList<>();
            for (int index = 0; index < paletteNbt.size(); index++) {
                paletteNbt.method_10602(index).ifPresent(compound -> palette.add(readState(compound)));
            }

            List<BuildTaskBlock> tasks = new ArrayList<>();
            for (int index = 0; index < blocksNbt.size(); index++) {
                class_2487 blockNbt = blocksNbt.method_10602(index).orElse(null);
                if (blockNbt == null) {
                    continue;
                }
                // A missing "state" becomes -1 and is skipped like any out-of-range index; with a
                // 3-entry palette, state 3 is dropped.
                int stateId = blockNbt.method_10550("state").orElse(-1);
                if (stateId < 0 || stateId >= palette.size()) {
                    continue;
                }
                // Missing coordinates count as 0, so a block with no "pos" list lands on the
                // anchor itself; pos [2, 0, -1] places it 2 along x and 1 back along z from the
                // anchor.
                class_2499 posList = blockNbt.method_10554("pos").orElse(new class_2499());
                int x = posList.method_10600(0).orElse(0);
                int y = posList.method_10600(1).orElse(0);
                int z = posList.method_10600(2).orElse(0);
                class_2338 position = anchor.method_10069(x, y, z);
                class_2680 state = palette.get(stateId);
                tasks.add(new BuildTaskBlock(position, state));
            }
            return tasks;
        } catch (IOException exception) {
            GnomeBuildersMod.LOGGER.error("Failed to load custom preset {}", id, exception);
            return List.of();
        }
    }

    /**
     * A missing folder gives an empty map. If listing fails partway, the error is logged and
     * whatever was collected so far is returned.
     */
    private static Map<String, PresetDefinition> scanCustomPresets() {
        LinkedHashMap<String, PresetDefinition> presets = new LinkedHashMap<>();
        if (!Files.isDirectory(PRESET_DIR)) {
            return presets;
        }

        try (Stream<Path> paths = Files.list(PRESET_DIR)) {
            // The extension check ignores case. Sorting by the raw file name fixes the order, so
            // when two files map to the same id, the later one wins.
            paths.filter(path -> path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".nbt"))
                    .sorted(Comparator.comparing(path -> path.getFileName().toString()))
                    .forEach(path -> {
                        String fileName = path.getFileName().toString();
                        // Strip the ".nbt" extension for id and display name
                        String id = fileName.substring(0, fileName.length() - 4).toLowerCase(Locale.ROOT).replace(' ', '_');
                        String displayName = fileName.substring(0, fileName.length() - 4).replace('_', ' ');
                        // Custom presets carry no translation key and no default structure type;
                        // only the path leads to their content.
                        presets.put(id, new PresetDefinition(id, displayName, null, null, true, path));
                    });
        } catch (IOException exception) {
            GnomeBuildersMod.LOGGER.error("Failed to scan custom presets", exception);
        }

        return presets;
    }

    /**
     * An entry with no Name, or one that does not parse as an id, falls back to air. Unknown
     * property names are ignored, and the known ones are applied on top of the block's default
     * state.
     */
    private static class_2680 readState(class_2487 paletteEntry) {
        class_2960 blockId = class_2960.method_12829(paletteEntry.method_68564("Name", "minecraft:air"));
        class_2248 block = blockId == null ? class_7923.field_41175.method_63535(class_2960.method_60655("minecraft", "air")) : class_7923.field_41175.method_63535(blockId);
        class_2680 state = block.method_9564();
        if (paletteEntry.method_10545("Properties")) {
            class_2487 properties = paletteEntry.method_10562("Properties").orElse(new class_2487());
            for (String name : properties.method_10541()) {
                class_2769<?> property = block.method_9595().method_11663(name);
                if (property != null) {
                    state = applyProperty(state, property, properties.method_68564(name, ""));
                }
            }
        }
        return state;
    }

    /**
     * The type parameter ties the parsed value to the property's own type. A value that does not
     * parse leaves the state unchanged.
     */
    private static <T extends Comparable<T>> class_2680 applyProperty(class_2680 state, class_2769<T> property, String value) {
        return property.method_11900(value).map(parsed -> state.method_11657(property, parsed)).orElse(state);
    }

    /**
     * Built-ins use the five-argument constructor, which sets path to null.
     */
    public record PresetDefinition(String id, String displayName, String translationKey, StructureType defaultType,
                                   boolean custom, Path path) {
        public PresetDefinition(String id, String displayName, String translationKey, StructureType defaultType,
                                boolean custom) {
            this(id, displayName, translationKey, defaultType, custom, null);
        }

        /**
         * Built-ins sort by translation key and custom presets by display name, falling back to
         * the id when both are null.
         */
        public String sortName() {
            return translationKey != null ? translationKey : (displayName == null ? id : displayName);
        }
    }
}
