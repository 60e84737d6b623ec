/*
 * Turns a footprint plus a StructureType, or a ready list of BuildTaskBlock entries, into a queue
 * of block placements and hands them out one at a time. The generate methods call shape helpers
 * that each append to pendingTasks through add, and the constructor then sorts the whole queue
 * once with orderTasks. Workers take a task with getNextTask, which moves it into inProgressTasks,
 * and end it with completeTask or hand it back with releaseTask. A static map holds one manager
 * per owner UUID, and a static set records owners whose builder has reported done.
 */
package com.example.gnomebuilders.building;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2742;

public class BuildManager {

    // Global registry of active managers
    private static final Map<UUID, BuildManager> ACTIVE_MANAGERS = new HashMap<>();

    // Owners whose builder has finished
    private static final Set<UUID> BUILDER_DONE_OWNERS = new HashSet<>();

    /**
     * Replaces any manager already held for this owner rather than merging with it. The done flag
     * is cleared so isBuilderDone reports false until setBuilderDone is called again for this
     * build.
     */
    public static BuildManager create(UUID ownerId, class_2338 minPos, class_2338 maxPos, StructureType type) {
        BuildManager manager = new BuildManager(minPos, maxPos, type);
        ACTIVE_MANAGERS.put(ownerId, manager);
        // Clear the done flag for the new build
        BUILDER_DONE_OWNERS.remove(ownerId);
        return manager;
    }

    /**
     * Same registration rules as the footprint variant, but the given tasks are queued as they are
     * and only reordered, with no generated shape.
     */
    public static BuildManager create(UUID ownerId, List<BuildTaskBlock> tasks) {
        BuildManager manager = new BuildManager(tasks);
        ACTIVE_MANAGERS.put(ownerId, manager);
        BUILDER_DONE_OWNERS.remove(ownerId);
        return manager;
    }

    public static BuildManager get(UUID ownerId) {
        return ACTIVE_MANAGERS.get(ownerId);
    }

    /**
     * Drops only the manager; a done flag set for this owner stays until the next create or
     * clearAll.
     */
    public static void remove(UUID ownerId) {
        ACTIVE_MANAGERS.remove(ownerId);
    }

    public static void setBuilderDone(UUID ownerId) {
        BUILDER_DONE_OWNERS.add(ownerId);
    }

    public static boolean isBuilderDone(UUID ownerId) {
        return BUILDER_DONE_OWNERS.contains(ownerId);
    }

    public static void clearAll() {
        ACTIVE_MANAGERS.clear();
        BUILDER_DONE_OWNERS.clear();
    }

    /**
     * Tasks not yet handed out, in build order after orderTasks; a task given to a worker leaves
     * this queue for inProgressTasks.
     */
    private final Queue<BuildTaskBlock> pendingTasks = new LinkedList<>();
    /**
     * Tasks handed out by getNextTask and not yet completed or released; as a set it keeps one
     * entry per equal task record.
     */
    private final Set<BuildTaskBlock> inProgressTasks = new HashSet<>();

    private BuildManager(class_2338 minPos, class_2338 maxPos, StructureType type) {
        // There is no default branch; each current StructureType constant has a case, and a
        // constant without one would leave the queue empty.
        switch (type) {
            case SMALL_HOUSE -> generateSmallHouse(minPos, maxPos);
            case LARGE_HOUSE -> generateLargeHouse(minPos, maxPos);
            case FORTRESS -> generateFortress(minPos, maxPos);
            case COTTAGE -> generateCottage(minPos, maxPos);
            case WORKSHOP -> generateWorkshop(minPos, maxPos);
            case MANOR -> generateManor(minPos, maxPos);
        }
        // Sorting runs once, after every generate step has queued its blocks; tasks put back later
        // by releaseTask are not re-sorted.
        orderTasks();
    }

    private BuildManager(List<BuildTaskBlock> tasks) {
        pendingTasks.addAll(tasks);
        orderTasks();
    }

    private void orderTasks() {
        List<BuildTaskBlock> ordered = new ArrayList<>(pendingTasks);
        pendingTasks.clear();

        if (ordered.isEmpty()) {
            return;
        }

        // Lowest z over all tasks anchors the row parity that snakeX uses, so the first row always
        // runs in ascending x.
        int minZ = ordered.stream()
                .mapToInt(task -> task.position().method_10260())
                .min()
                .orElse(0);

        // Sorts by method_10264 (the value add passes as y) so each layer comes before the one
        // above, then priority-0 blocks before class_2244 parts, then by z row, then along the row
        // in snake direction. List.sort is stable, so tasks that tie on all four keys, such as two
        // entries for one position, keep their insertion order; openEntrance's air therefore stays
        // after the wall block at the same spot.
        ordered.sort(Comparator
                .comparingInt((BuildTaskBlock task) -> task.position().method_10264())
                .thenComparingInt(task -> blockPlacementPriority(task.state()))
                .thenComparingInt(task -> task.position().method_10260())
                .thenComparingInt(task -> snakeX(task.position(), minZ)));

        pendingTasks.addAll(ordered);
    }

    /**
     * Rows an even distance from minZ sort by ascending x and odd rows by descending x, so
     * consecutive rows run back and forth. Example: minZ 10, a task at z 11 and x 4 gives
     * floorMod(1, 2) = 1, key -4, so x 5 (key -5) comes first in that row.
     */
    private int snakeX(class_2338 pos, int minZ) {
        return Math.floorMod(pos.method_10260() - minZ, 2) == 0
                ? pos.method_10263()
                : -pos.method_10263();
    }

    /**
     * class_2244 blocks get 1 for the field_12557 part and 2 for the other, so the part addBed
     * places at the origin sorts ahead of its partner; every other block gets 0 and precedes both
     * within the same layer.
     */
    private int blockPlacementPriority(class_2680 state) {
        if (state.method_26204() instanceof class_2244) {
            return state.method_11654(class_2741.field_12483) == class_2742.field_12557 ? 1 : 2;
        }

        return 0;
    }

    private void generateSmallHouse(class_2338 minPos, class_2338 maxPos) {
        // Walls fill y+1 to y+4, so the roof at y+5 sits directly on them; the window and entrance
        // entries are queued after the walls and sort after the wall entries at the same
        // positions.
        Bounds b = bounds(minPos, maxPos, 7, 7);

        floor(b, class_2246.field_10161.method_9564());
        walls(b, 4, class_2246.field_10161.method_9564(), class_2246.field_10431.method_9564());
        openEntrance(b.midX(), b.minY() + 1, b.minZ());
        addWindowStrip(b, 2, class_2246.field_10033.method_9564());
        roofStairs(b, b.minY() + 5, class_2246.field_10563.method_9564(), class_2246.field_10119.method_9564());
        addInteriorSet(b, class_2246.field_10069.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035),
                class_2246.field_10536.method_9564(), true);
    }

    private void generateLargeHouse(class_2338 minPos, class_2338 maxPos) {
        Bounds b = bounds(minPos, maxPos, 9, 9);

        floor(b, class_2246.field_10056.method_9564());
        walls(b, 5, class_2246.field_10161.method_9564(), class_2246.field_10431.method_9564());
        openEntrance(b.midX(), b.minY() + 1, b.minZ());
        addWindowStrip(b, 2, class_2246.field_10033.method_9564());
        // This layer also holds the top ring of the 5-high walls, so each edge position gets both
        // a wall and a later ceiling entry.
        ceiling(b, b.minY() + 5, class_2246.field_10161.method_9564()); // Upper floor over ground level

        // Second floor walls and windows
        wallsSecondFloor(b, 6, 9, class_2246.field_10161.method_9564(), class_2246.field_10431.method_9564());
        addSecondFloorWindows(b, 7, class_2246.field_10033.method_9564());

        // Second-storey walls fill y+6 to y+9, so the roof at y+10 sits directly on them.
        roofStairs(b, b.minY() + 10, class_2246.field_10616.method_9564(), class_2246.field_10500.method_9564());
        // Called with minY+1, so steps rise from y+1 to y+4 and the gap it opens lands at y+5,
        // queued after the ceiling entries for those spots.
        addStaircase(b, b.minY() + 1);
        addInteriorSet(b, class_2246.field_10527.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035),
                class_2246.field_10043.method_9564(), true);
        // These two blocks at y+6 stand on the upper floor laid by the ceiling call.
        add(b.minX() + 1, b.minY() + 6, b.minZ() + 1, class_2246.field_10504.method_9564());
        add(b.minX() + 2, b.minY() + 6, b.minZ() + 1, class_2246.field_10504.method_9564());
    }

    private void generateFortress(class_2338 minPos, class_2338 maxPos) {
        // Wall end columns reuse the floor state; towers reach y+8, one above the battlements at
        // y+7.
        Bounds b = bounds(minPos, maxPos, 11, 11);

        floor(b, class_2246.field_10056.method_9564());
        walls(b, 6, class_2246.field_10445.method_9564(), class_2246.field_10056.method_9564());
        openEntrance(b.midX(), b.minY() + 1, b.minZ());
        battlements(b, b.minY() + 7);
        // Each tower spans three blocks from its anchor, so maxX-2 and maxZ-2 keep the far towers
        // flush with the far walls, and every tower ring overlaps a wall corner.
        buildTower(b.minX(), b.minY(), b.minZ());
        buildTower(b.maxX() - 2, b.minY(), b.minZ());
        buildTower(b.minX(), b.minY(), b.maxZ() - 2);
        buildTower(b.maxX() - 2, b.minY(), b.maxZ() - 2);
        // Bed goes near the front middle instead of the default west-wall spot, and lanterns are
        // off, so field_10336 lights go in two inner corners.
        addInteriorSet(b, class_2246.field_10141.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035),
                class_2246.field_10591.method_9564(), false, b.midX() - 1, b.minZ() + 2, class_2350.field_11034);
        add(b.minX() + 1, b.minY() + 1, b.maxZ() - 1, class_2246.field_16333.method_9564());
    }

    private void generateCottage(class_2338 minPos, class_2338 maxPos) {
        Bounds b = bounds(minPos, maxPos, 8, 8);

        floor(b, class_2246.field_9975.method_9564());
        walls(b, 4, class_2246.field_9975.method_9564(), class_2246.field_10037.method_9564());
        openEntrance(b.midX(), b.minY() + 1, b.minZ());
        addWindowStrip(b, 2, class_2246.field_10285.method_9564());
        roofStairs(b, b.minY() + 5, class_2246.field_10569.method_9564(), class_2246.field_10071.method_9564());
        addInteriorSet(b, class_2246.field_10561.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035),
                class_2246.field_10338.method_9564(), true);
        // This block at minX+1, minZ+1 sits right beside the default bed origin at minZ+2.
        add(b.minX() + 1, b.minY() + 1, b.minZ() + 1, class_2246.field_10495.method_9564());
    }

    private void generateWorkshop(class_2338 minPos, class_2338 maxPos) {
        Bounds b = bounds(minPos, maxPos, 9, 9);

        floor(b, class_2246.field_10093.method_9564());
        walls(b, 5, class_2246.field_10056.method_9564(), class_2246.field_10431.method_9564());
        openEntrance(b.midX(), b.minY() + 1, b.minZ());
        addWindowStrip(b, 2, class_2246.field_10033.method_9564());
        // Walls stop at y+5, so this ceiling at y+6 lies one layer above the wall tops.
        ceiling(b, b.minY() + 6, class_2246.field_10500.method_9564());
        addInteriorSet(b, class_2246.field_10410.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035),
                class_2246.field_9977.method_9564(), false);
        // The first three positions are the ones addInteriorSet already filled with other states;
        // queued later, these sort after those entries.
        add(b.minX() + 1, b.minY() + 1, b.maxZ() - 1, class_2246.field_9980.method_9564());
        add(b.minX() + 2, b.minY() + 1, b.maxZ() - 1, class_2246.field_10181.method_9564());
        add(b.minX() + 3, b.minY() + 1, b.maxZ() - 1, class_2246.field_16333.method_9564());
        add(b.maxX() - 1, b.minY() + 1, b.maxZ() - 1, class_2246.field_16334.method_9564());
        add(b.maxX() - 2, b.minY() + 1, b.maxZ() - 1, class_2246.field_10034.method_9564());
    }

    private void generateManor(class_2338 minPos, class_2338 maxPos) {
        Bounds b = bounds(minPos, maxPos, 11, 11);

        floor(b, class_2246.field_10148.method_9564());
        walls(b, 5, class_2246.field_10148.method_9564(), class_2246.field_10010.method_9564());
        openEntrance(b.midX(), b.minY() + 1, b.minZ());
        addWindowStrip(b, 2, class_2246.field_10033.method_9564());
        roofStairs(b, b.minY() + 6, class_2246.field_10616.method_9564(), class_2246.field_10500.method_9564());
        addInteriorSet(b, class_2246.field_10109.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035),
                class_2246.field_10433.method_9564(), true);
        // midX-1 and midX+1 coincide with carpet placed by addInteriorSet, so those positions get
        // a second, later entry.
        add(b.midX() - 2, b.minY() + 1, b.midZ(), class_2246.field_10504.method_9564());
        add(b.midX() - 1, b.minY() + 1, b.midZ(), class_2246.field_10504.method_9564());
        add(b.midX() + 1, b.minY() + 1, b.midZ(), class_2246.field_10504.method_9564());
        add(b.midX() + 2, b.minY() + 1, b.midZ(), class_2246.field_10504.method_9564());
        // These lights at midZ-2 and midZ+2 add to the pair addInteriorSet hung at midZ-1 and
        // midZ+1.
        add(b.midX(), b.minY() + 4, b.midZ() - 2, class_2246.field_16541.method_9564());
        add(b.midX(), b.minY() + 4, b.midZ() + 2, class_2246.field_16541.method_9564());
    }

    /**
     * Orders two corners given in any order into min and max per axis, takes the lower y as the
     * base, and stretches a too-small footprint from the min side. Example: corners (0, 64, 0) and
     * (3, 70, 2) with minimum 7 by 7 give x 0..7 and z 0..7 at y 64, an 8 by 8 footprint because
     * the shape loops include both ends. Larger selections keep their size; the higher corner's y
     * is ignored.
     */
    private Bounds bounds(class_2338 minPos, class_2338 maxPos, int minWidth, int minDepth) {
        int minX = Math.min(minPos.method_10263(), maxPos.method_10263());
        int minZ = Math.min(minPos.method_10260(), maxPos.method_10260());
        int maxX = Math.max(minPos.method_10263(), maxPos.method_10263());
        int maxZ = Math.max(minPos.method_10260(), maxPos.method_10260());
        int y = Math.min(minPos.method_10264(), maxPos.method_10264());

        if (maxX - minX < minWidth) {
            maxX = minX + minWidth;
        }

        if (maxZ - minZ < minDepth) {
            maxZ = minZ + minDepth;
        }

        return new Bounds(minX, y, minZ, maxX, maxZ);
    }

    private void floor(Bounds b, class_2680 state) {
        for (int x = b.minX(); x <= b.maxX(); x++) {
            for (int z = b.minZ(); z <= b.maxZ(); z++) {
                add(x, b.minY(), z, state);
            }
        }
    }

    /**
     * h starts at 1 so walls sit on the floor layer. The z sides use corner only at their two
     * ends, while the side loop skips minZ and maxZ, so each ring position is queued once per
     * layer and the whole minX and maxX sides use the corner state.
     */
    private void walls(Bounds b, int height, class_2680 wall, class_2680 corner) {
        for (int h = 1; h <= height; h++) {
            for (int x = b.minX(); x <= b.maxX(); x++) {
                add(x, b.minY() + h, b.minZ(), x == b.minX() || x == b.maxX() ? corner : wall);
                add(x, b.minY() + h, b.maxZ(), x == b.minX() || x == b.maxX() ? corner : wall);
            }

            for (int z = b.minZ() + 1; z < b.maxZ(); z++) {
                add(b.minX(), b.minY() + h, z, corner);
                add(b.maxX(), b.minY() + h, z, corner);
            }
        }
    }

    /**
     * Same ring as walls, but over an explicit range of offsets from minY, inclusive at both ends.
     */
    private void wallsSecondFloor(Bounds b, int startY, int endY, class_2680 wall, class_2680 corner) {
        for (int h = startY; h <= endY; h++) {
            for (int x = b.minX(); x <= b.maxX(); x++) {
                add(x, b.minY() + h, b.minZ(), x == b.minX() || x == b.maxX() ? corner : wall);
                add(x, b.minY() + h, b.maxZ(), x == b.minX() || x == b.maxX() ? corner : wall);
            }

            for (int z = b.minZ() + 1; z < b.maxZ(); z++) {
                add(b.minX(), b.minY() + h, z, corner);
                add(b.maxX(), b.minY() + h, z, corner);
            }
        }
    }

    /**
     * Clamping keeps the front and back windows off the corner columns. Example: minX 0, maxX 7
     * gives midX 3, so windows at x 1 and 5, each two blocks tall from minY+yOffset.
     */
    private void addWindowStrip(Bounds b, int yOffset, class_2680 glass) {
        // One tall window on each side of the entrance (front and back), plus one centred on each side wall
        int leftFrontWindowX = Math.max(b.minX() + 1, b.midX() - 2);
        int rightFrontWindowX = Math.min(b.maxX() - 1, b.midX() + 2);

        addTallWindow(leftFrontWindowX, b.minY() + yOffset, b.minZ(), glass);
        addTallWindow(rightFrontWindowX, b.minY() + yOffset, b.minZ(), glass);
        addTallWindow(leftFrontWindowX, b.minY() + yOffset, b.maxZ(), glass);
        addTallWindow(rightFrontWindowX, b.minY() + yOffset, b.maxZ(), glass);
        addTallWindow(b.minX(), b.minY() + yOffset, b.midZ(), glass);
        addTallWindow(b.maxX(), b.minY() + yOffset, b.midZ(), glass);
    }

    private void addSecondFloorWindows(Bounds b, int yOffset, class_2680 glass) {
        add(b.midX(), b.minY() + yOffset, b.minZ(), glass);       // Front
        add(b.midX(), b.minY() + yOffset, b.maxZ(), glass);       // Back
        add(b.minX(), b.minY() + yOffset, b.midZ(), glass);       // Left
        add(b.maxX(), b.minY() + yOffset, b.midZ(), glass);       // Right
    }

    private void addTallWindow(int x, int bottomY, int z, class_2680 glass) {
        add(x, bottomY, z, glass);
        add(x, bottomY + 1, z, glass);
    }

    /**
     * Stairs span the full depth on the minX and maxX edges with facings field_11034 and
     * field_11039, and every position between them on that layer gets slabState, giving a flat
     * single-layer roof.
     */
    private void roofStairs(Bounds b, int roofY, class_2680 stairTemplate, class_2680 slabState) {
        for (int z = b.minZ(); z <= b.maxZ(); z++) {
            add(b.minX(), roofY, z, stairTemplate.method_11657(class_2741.field_12481, class_2350.field_11034));
            add(b.maxX(), roofY, z, stairTemplate.method_11657(class_2741.field_12481, class_2350.field_11039));
        }

        for (int x = b.minX() + 1; x < b.maxX(); x++) {
            for (int z = b.minZ(); z <= b.maxZ(); z++) {
                add(x, roofY, z, slabState);
            }
        }
    }

    private void ceiling(Bounds b, int y, class_2680 state) {
        for (int x = b.minX(); x <= b.maxX(); x++) {
            for (int z = b.minZ(); z <= b.maxZ(); z++) {
                add(x, y, z, state);
            }
        }
    }

    /**
     * Queues field_10124 at two heights inside the wall; generators call this after walls, so
     * these entries sort after the wall entries at the same spots.
     */
    private void openEntrance(int x, int y, int z) {
        add(x, y, z, class_2246.field_10124.method_9564());
        add(x, y + 1, z, class_2246.field_10124.method_9564());
    }

    private void addInteriorSet(Bounds b, class_2680 bed, class_2680 carpet, boolean lanterns) {
        // Default bed placement: next to the west wall, facing east
        addInteriorSet(b, bed, carpet, lanterns, b.minX() + 1, b.minZ() + 2, class_2350.field_11034);
    }

    /**
     * Only the bed state's block is used: addBed rebuilds both parts from that block's default
     * state, so any facing on the passed state does not carry over and bedFacing decides.
     */
    private void addInteriorSet(Bounds b, class_2680 bed, class_2680 carpet, boolean lanterns, int bedX, int bedZ, class_2350 bedFacing) {
        // Ground floor interior
        add(b.minX() + 1, b.minY() + 1, b.maxZ() - 1, class_2246.field_10034.method_9564());
        add(b.minX() + 2, b.minY() + 1, b.maxZ() - 1, class_2246.field_9980.method_9564());
        add(b.minX() + 3, b.minY() + 1, b.maxZ() - 1, class_2246.field_10181.method_9564());

        addBed(bedX, b.minY() + 1, bedZ, bedFacing, bed.method_26204());

        // Center carpet line
        add(b.midX(), b.minY() + 1, b.midZ(), carpet);
        add(b.midX() + 1, b.minY() + 1, b.midZ(), carpet);
        add(b.midX() - 1, b.minY() + 1, b.midZ(), carpet);

        // With lanterns, field_16541 hangs at y+4 on either side of the carpet's centre; without,
        // field_10336 goes at y+4 in two opposite inner corners.
        if (lanterns) {
            add(b.midX(), b.minY() + 4, b.midZ() - 1, class_2246.field_16541.method_9564());
            add(b.midX(), b.minY() + 4, b.midZ() + 1, class_2246.field_16541.method_9564());
        } else {
            add(b.minX() + 1, b.minY() + 4, b.minZ() + 1, class_2246.field_10336.method_9564());
            add(b.maxX() - 1, b.minY() + 4, b.maxZ() - 1, class_2246.field_10336.method_9564());
        }
    }

    private void addStaircase(Bounds b, int y) {
        // Each step goes one higher and one closer to minZ, all at maxX-1 facing field_11043.
        // Example: with y = minY+1, steps land at z maxZ-1 to maxZ-4 and heights minY+1 to minY+4.
        for (int step = 0; step < 4; step++) {
            add(b.maxX() - 1, y + step, b.maxZ() - 1 - step,
                    class_2246.field_10563.method_9564().method_11657(class_2741.field_12481, class_2350.field_11043));
        }

        // Open the ceiling above the top of the stairs
        add(b.maxX() - 1, y + 4, b.maxZ() - 4, class_2246.field_10124.method_9564());
        add(b.maxX() - 1, y + 4, b.maxZ() - 3, class_2246.field_10124.method_9564());
    }

    private void battlements(Bounds b, int y) {
        // Every second position from the min corner along each edge; with a span of 11 the x loop
        // stops at minX+10, while the z loop still covers the maxX column.
        for (int x = b.minX(); x <= b.maxX(); x += 2) {
            add(x, y, b.minZ(), class_2246.field_10625.method_9564());
            add(x, y, b.maxZ(), class_2246.field_10625.method_9564());
        }
        for (int z = b.minZ(); z <= b.maxZ(); z += 2) {
            add(b.minX(), y, z, class_2246.field_10625.method_9564());
            add(b.maxX(), y, z, class_2246.field_10625.method_9564());
        }
    }

    /**
     * Hollow 3 by 3 column of field_10056 from y+1 to y+8 with the centre skipped; the centre at
     * y+8 then gets field_10336.
     */
    private void buildTower(int tx, int y, int tz) {
        for (int h = 1; h <= 8; h++) {
            for (int dx = 0; dx < 3; dx++) {
                for (int dz = 0; dz < 3; dz++) {
                    if (dx == 1 && dz == 1) continue;
                    add(tx + dx, y + h, tz + dz, class_2246.field_10056.method_9564());
                }
            }
        }
        add(tx + 1, y + 8, tz + 1, class_2246.field_10336.method_9564());
    }

    /**
     * Blocks that are not class_2244 queue nothing. The second part is offset by facing's
     * method_10148 on x and method_10165 on z, at the same y as the first.
     */
    private void addBed(int x, int y, int z, class_2350 facing, class_2248 block) {
        if (!(block instanceof class_2244)) {
            return;
        }

        class_2680 foot = block.method_9564()
                .method_11657(class_2741.field_12481, facing)
                .method_11657(class_2741.field_12483, class_2742.field_12557);
        class_2680 head = block.method_9564()
                .method_11657(class_2741.field_12481, facing)
                .method_11657(class_2741.field_12483, class_2742.field_12560);

        add(x, y, z, foot);
        add(x + facing.method_10148(), y, z + facing.method_10165(), head);
    }

    /**
     * Every shape helper funnels here; entries are only appended, so repeated positions keep all
     * their entries until orderTasks sorts them.
     */
    private void add(int x, int y, int z, class_2680 state) {
        pendingTasks.add(new BuildTaskBlock(new class_2338(x, y, z), state));
    }

    /**
     * Holds no top y; heights are offsets from minY chosen by each caller.
     */
    private record Bounds(int minX, int minY, int minZ, int maxX, int maxZ) {
        /**
         * Integer division rounds toward minX: minX 0 and maxX 7 give 3.
         */
        int midX() {
            return minX + (maxX - minX) / 2;
        }

        int midZ() {
            return minZ + (maxZ - minZ) / 2;
        }
    }

    /**
     * Counts handed-out tasks too, so it stays true while a worker holds a task even with the
     * queue empty; isFinished is its exact negation.
     */
    public synchronized boolean hasMoreBlocks() {
        return !pendingTasks.isEmpty() || !inProgressTasks.isEmpty();
    }

    public synchronized boolean isFinished() {
        return pendingTasks.isEmpty() && inProgressTasks.isEmpty();
    }

    /**
     * Returns null when nothing is pending even if tasks are still in progress, so null alone does
     * not mean the build is finished.
     */
    public synchronized BuildTaskBlock getNextTask() {
        BuildTaskBlock task = pendingTasks.poll();
        if (task != null) {
            inProgressTasks.add(task);
        }
        return task;
    }

    /**
     * Only a task currently in progress goes back, and it joins the tail of the queue behind tasks
     * ordered before it; a task already completed or released is ignored, so it cannot be queued
     * twice.
     */
    public synchronized void releaseTask(BuildTaskBlock task) {
        if (inProgressTasks.remove(task)) {
            pendingTasks.offer(task);
        }
    }

    /**
     * Drops the task for good with no requeue; a task not in progress is ignored.
     */
    public synchronized void completeTask(BuildTaskBlock task) {
        inProgressTasks.remove(task);
    }
}
