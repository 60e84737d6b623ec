/*
 * Writes a small custom preset file into the config presets folder and checks that
 * BuildPresetManager lists it and loads its blocks relative to an anchor. write is also used by
 * PlayerJobsTest to offer a custom preset through the wand menu.
 */
package com.example.gnomebuilders.preset;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.example.gnomebuilders.building.BuildTaskBlock;
import net.fabricmc.loader.api.FabricLoader;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

public class BuildPresetManagerTest {
    /** Writes a preset: west-facing oak stairs at 1 2 3, glass at 0 0 0, and an entry whose state index 7 is not in the palette. */
    public static Path write(String fileName) throws Exception {
        // The folder is created if needed, so writing works even on a config directory that lacks
        // it.
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("gnomebuilders/presets");
        Files.createDirectories(dir);
        CompoundBinaryTag stairs = CompoundBinaryTag.builder().putString("Name", "minecraft:oak_stairs")
                .put("Properties", CompoundBinaryTag.builder().putString("facing", "west").build()).build();
        CompoundBinaryTag glass = CompoundBinaryTag.builder().putString("Name", "minecraft:glass").build();
        // Palette index 0 is the stairs and 1 is the glass. Block entries are listed glass first,
        // then the one with the missing index, then the stairs.
        CompoundBinaryTag root = CompoundBinaryTag.builder()
                .put("palette", ListBinaryTag.builder().add(stairs).add(glass).build())
                .put("blocks", ListBinaryTag.builder().add(block(1, 0, 0, 0)).add(block(7, 2, 0, 0)).add(block(0, 1, 2, 3)).build())
                .build();
        Path file = dir.resolve(fileName);
        // The file is written GZIP-compressed.
        BinaryTagIO.writer().write(root, file, BinaryTagIO.Compression.GZIP);
        return file;
    }

    private static CompoundBinaryTag block(int state, int x, int y, int z) {
        return CompoundBinaryTag.builder().putInt("state", state).put("pos", ListBinaryTag.builder()
                .add(IntBinaryTag.intBinaryTag(x)).add(IntBinaryTag.intBinaryTag(y)).add(IntBinaryTag.intBinaryTag(z)).build()).build();
    }

    @Test
    void customFileIsListedUnderANormalisedIdAndItsBlocksLoadAtTheAnchor() throws Exception {
        // "Stone Hut_Two" becomes the id stone_hut_two and the display name "Stone Hut Two".
        Path file = write("Stone Hut_Two.nbt");
        try {
            BuildPresetManager.PresetDefinition preset = BuildPresetManager.getPreset("stone_hut_two");
            assertTrue(preset.custom());
            assertEquals("Stone Hut Two", preset.displayName());
            assertTrue(BuildPresetManager.getAvailablePresets().contains(preset));
            List<BuildTaskBlock> tasks = BuildPresetManager.loadCustomTasks("stone_hut_two", new class_2338(10, 64, -5));
            // The entry with state index 7 is skipped, which leaves two tasks in file order.
            assertEquals(2, tasks.size());
            assertEquals(new class_2338(10, 64, -5), tasks.get(0).position());
            assertEquals("minecraft:glass", tasks.get(0).state().toString());
            // Offset 1 2 3 from the anchor 10, 64, -5 gives 11, 66, -2.
            assertEquals(new class_2338(11, 66, -2), tasks.get(1).position());
            assertEquals("minecraft:oak_stairs[facing=west]", tasks.get(1).state().toString());
        } finally {
            // The file is deleted in finally so it does not stay in the shared presets folder.
            Files.delete(file);
        }
    }
}
