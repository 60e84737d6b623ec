/*
 * Tests the order in which BuildManager hands out build tasks, how handed-out tasks can be
 * released or completed, and one detail of a generated large house. Managers are made either from
 * an explicit task list or from two corners and a structure type, and getNextTask is drained until
 * it returns null.
 */
package com.example.gnomebuilders.building;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2742;
import org.junit.jupiter.api.Test;

class BuildManagerTest {
    static final class_2680 PLANKS = class_2246.field_10161.method_9564();

    static BuildTaskBlock task(int x, int y, int z, class_2680 state) {
        return new BuildTaskBlock(new class_2338(x, y, z), state);
    }

    @Test
    void tasksComeLayerByLayerFootBeforeHeadAndRowsInSnakeOrder() {
        class_2680 bed = class_2246.field_10069.method_9564();
        BuildTaskBlock head = task(0, 0, 1, bed.method_11657(class_2741.field_12483, class_2742.field_12560));
        BuildTaskBlock foot = task(1, 0, 1, bed.method_11657(class_2741.field_12483, class_2742.field_12557));
        List<BuildTaskBlock> expected = List.of(task(0, 0, -1, PLANKS), task(1, 0, -1, PLANKS), task(2, 0, -1, PLANKS),
                task(2, 0, 0, PLANKS), task(1, 0, 0, PLANKS), task(0, 0, 0, PLANKS), foot, head,
                task(1, 1, -1, PLANKS), task(0, 1, 0, PLANKS));
        List<BuildTaskBlock> given = new ArrayList<>(expected);
        // The list is reversed so the order must come from the manager and not from the input.
        java.util.Collections.reverse(given);
        BuildManager manager = BuildManager.create(UUID.randomUUID(), given);
        List<BuildTaskBlock> handedOut = new ArrayList<>();
        for (BuildTaskBlock next = manager.getNextTask(); next != null; next = manager.getNextTask()) {
            handedOut.add(next);
        }
        assertEquals(expected, handedOut);
    }

    @Test
    void handedOutTasksStayPendingUntilCompletedAndOnlyThoseAreReleased() {
        BuildTaskBlock a = task(0, 0, 0, PLANKS);
        BuildTaskBlock b = task(1, 0, 0, PLANKS);
        BuildManager manager = BuildManager.create(UUID.randomUUID(), List.of(a, b));
        // Releasing a task that was never handed out changes nothing, and a and b still come out
        // in order.
        manager.releaseTask(b);
        assertEquals(a, manager.getNextTask());
        assertEquals(b, manager.getNextTask());
        assertNull(manager.getNextTask());
        // Tasks that are handed out but not completed keep the manager unfinished.
        assertTrue(manager.hasMoreBlocks());
        assertFalse(manager.isFinished());
        manager.completeTask(b);
        // A completed task cannot be released back. Releasing a twice puts it back only once, so a
        // second getNextTask returns null.
        manager.releaseTask(b);
        manager.releaseTask(a);
        manager.releaseTask(a);
        assertEquals(a, manager.getNextTask());
        assertNull(manager.getNextTask());
        manager.completeTask(a);
        assertFalse(manager.hasMoreBlocks());
        assertTrue(manager.isFinished());
    }

    @Test
    void largeHouseCeilingIsOpenAboveTheTopStairsOnly() {
        // The area is 10 by 10, and the checks look at x 8 near the top of the stairs.
        BuildManager manager = BuildManager.create(UUID.randomUUID(), new class_2338(0, 64, 0), new class_2338(9, 64, 9), StructureType.LARGE_HOUSE);
        java.util.Map<class_2338, class_2680> built = new java.util.HashMap<>();
        for (BuildTaskBlock next = manager.getNextTask(); next != null; next = manager.getNextTask()) {
            built.put(next.position(), next.state());
        }
        assertEquals("minecraft:oak_stairs[facing=north]", built.get(new class_2338(8, 68, 5)).toString());
        // At y 69 the ceiling is open at z 5 and 6, right above the north-facing stair at 8, 68,
        // 5, and planks fill z 4, 7 and 8.
        assertEquals(List.of("minecraft:oak_planks", "minecraft:air", "minecraft:air", "minecraft:oak_planks", "minecraft:oak_planks"),
                java.util.stream.IntStream.rangeClosed(4, 8).mapToObj(z -> built.get(new class_2338(8, 69, z)).toString()).toList());
    }
}
