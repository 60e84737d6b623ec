/*
 * Builds and then tends a rectangular farm inside the area set by the gnome's two corner
 * positions. On start it derives one plot per interior column, clears the space above the floor
 * once per gnome, and queues only the chest, fence, soil and plant blocks that differ from the
 * world; ticks then place up to 14 of these per tick. Once the queue is empty, each tick picks a
 * plot that needs work in round-robin order, walks to it, and replants, harvests ripe crops or
 * fells trees, putting drops into the corner chest. With no work left it visits plots in turn
 * every 40 ticks.
 */
package com.example.gnomebuilders.entity.ai;

import com.example.gnomebuilders.entity.GnomeEntity;
import com.example.gnomebuilders.farm.FarmMode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.function.Predicate;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class GnomeFarmGoal extends class_1352 {
    /**
     * Caps how many queued blocks are placed in one tick, so a large farm appears over several
     * ticks instead of all at once.
     */
    private static final int TASKS_PER_TICK = 14;
    /**
     * Compared against a squared distance, so the gnome works a plot from within about 1.55 blocks
     * of the plant spot's center, measured at plant height.
     */
    private static final double WORK_REACH_SQUARED = 2.4D;
    /**
     * Block tag in the mod's own namespace whose members count as harvestable in isHarvestReady,
     * alongside the standard crops tag.
     */
    private static final class_6862<class_2248> SERVICED_CROPS = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60655("gnomebuilders", "serviced_crops")
    );

    private final GnomeEntity gnome;
    /**
     * FIFO order matters: each plot's soil task is queued before its plant task, so the ground is
     * placed first.
     */
    private final Queue<FarmTask> buildTasks = new LinkedList<>();
    /**
     * Rebuilt from the bounds on every start, in x-then-z order; that order fixes the round-robin
     * sequence followed by plotCursor.
     */
    private final List<FarmPlot> plots = new ArrayList<>();

    /**
     * Stays false until the build queue has drained; while it is false, ticks only build.
     */
    private boolean farmBuilt;
    /**
     * Kept per goal instance, so the owner gets the started message at most once even if the goal
     * starts again.
     */
    private boolean startMessageSent;
    /**
     * Corner at (minX, floor+1, minZ); null when either bound is missing, which makes storeInChest
     * do nothing.
     */
    private class_2338 chestPos;
    /**
     * The plot being walked to or worked; cleared after each completed action so the next tick
     * searches again.
     */
    private FarmPlot activePlot;
    /**
     * Index where the next search and the next patrol step begin; findNextPlotNeedingWork and
     * patrolFarm share it.
     */
    private int plotCursor;
    /**
     * Counts idle ticks; reset whenever a plot has work.
     */
    private int idleWalkTimer;

    public GnomeFarmGoal(GnomeEntity gnome) {
        this.gnome = gnome;
        // Claims the movement and look controls for this goal.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Runs only when both corners are set; later code still null-checks through getBounds.
        return gnome.getMinPos() != null && gnome.getMaxPos() != null;
    }

    @Override
    public boolean method_6266() {
        // Once started it keeps running, because this goal never asks to stop by itself.
        return true;
    }

    @Override
    public void method_6269() {
        // Plots are recomputed on every start so that new corners or a changed farm mode take
        // effect. Clearing runs only for an uninitialized gnome, and the persisted flag keeps
        // later starts from wiping out planted crops.
        rebuildPlots();
        if (!gnome.isFarmInitialized()) {
            clearArea();
            gnome.setFarmInitialized(true);
            // Drops any queue left from an earlier run so that populateBuildTasks rescans the
            // freshly cleared area.
            buildTasks.clear();
            farmBuilt = false;
        }

        // Tasks are queued only when none are pending; if the world already matches,
        // populateBuildTasks sets farmBuilt and no message is sent.
        if (!farmBuilt && buildTasks.isEmpty()) {
            populateBuildTasks();
            if (!buildTasks.isEmpty() && !startMessageSent) {
                class_1657 owner = gnome.getOwner();
                if (owner != null) {
                    owner.method_7353(class_2561.method_43469("message.gnomebuilders.farmer.started", class_2561.method_43471(gnome.getFarmMode().getTranslationKey())), false);
                }
                startMessageSent = true;
            }
        }
    }

    @Override
    public void method_6268() {
        // Building takes priority, so no plot is worked until every queued block is placed.
        if (!farmBuilt) {
            tickBuilding();
            return;
        }

        // A plot stays active until it no longer needs attention, so work that takes several steps
        // is not dropped for another plot.
        if (activePlot == null || !plotNeedsAttention(activePlot)) {
            activePlot = findNextPlotNeedingWork();
        }

        if (activePlot != null) {
            idleWalkTimer = 0;
            moveToPlot(activePlot);
            // The move is issued every tick, but work happens only within reach, and navigation is
            // stopped first so the gnome does not keep walking while it acts.
            if (isWithinWorkReach(activePlot)) {
                gnome.method_5942().method_6340();
                workPlot(activePlot);
            }
            return;
        }

        // Reached only when no plot needs work.
        patrolFarm();
    }

    /**
     * Removes every non-air block from one above the floor up to twelve above it across the whole
     * rectangle, border included, so the fence, chest and plants go into empty space. Example:
     * with the floor at y 64 it clears y 65 through 76.
     */
    private void clearArea() {
        Bounds bounds = getBounds();
        if (bounds == null) {
            return;
        }
        class_1937 world = gnome.method_73183();
        int topY = bounds.y() + 12;
        for (int y = topY; y >= bounds.y() + 1; y--) {
            for (int x = bounds.minX(); x <= bounds.maxX(); x++) {
                for (int z = bounds.minZ(); z <= bounds.maxZ(); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (!world.method_8320(pos).method_26215()) {
                        world.method_8650(pos, false);
                    }
                }
            }
        }
    }

    /**
     * Each interior column becomes one plot, with the floor block as ground and the block above it
     * as the plant spot. Example: corners spanning x 0..4 and z 0..4 give x 1..3 and z 1..3, which
     * is nine plots; the outer ring is left for the fence and chest.
     */
    private void rebuildPlots() {
        plots.clear();
        Bounds bounds = getBounds();
        if (bounds == null) {
            chestPos = null;
            return;
        }

        // The chest sits on the border ring at fence height.
        chestPos = new class_2338(bounds.minX(), bounds.y() + 1, bounds.minZ());

        for (int x = bounds.minX() + 1; x < bounds.maxX(); x++) {
            for (int z = bounds.minZ() + 1; z < bounds.maxZ(); z++) {
                class_2338 ground = new class_2338(x, bounds.y(), z);
                class_2338 plant = ground.method_10084();
                // In mixed mode every fifth diagonal plot grows a tree instead of crops
                FarmMode effectiveMode = gnome.getFarmMode() == FarmMode.MIXED
                        ? Math.floorMod(x + z, 5) == 0 ? FarmMode.OAK_SAPLINGS : FarmMode.MIXED
                        : gnome.getFarmMode();
                // Example in MIXED mode: (2,3) sums to 5, floorMod gives 0, so it becomes an oak
                // sapling plot, while (1,3) stays MIXED and gets its plant from getPlantState with
                // its x and z.
                plots.add(new FarmPlot(ground, plant, effectiveMode));
            }
        }
    }

    /**
     * Queues a task for each block that fails its check, in this order: chest, fence ring, then
     * ground and plant for each plot. If nothing is queued, the farm counts as built at once.
     * Missing bounds or a missing chest position also mark it built.
     */
    private void populateBuildTasks() {
        buildTasks.clear();
        Bounds bounds = getBounds();
        if (bounds == null || chestPos == null) {
            farmBuilt = true;
            return;
        }

        addTaskIfNeeded(chestPos, class_2246.field_10034.method_9564(), current -> current.method_27852(class_2246.field_10034));

        for (int x = bounds.minX(); x <= bounds.maxX(); x++) {
            for (int z = bounds.minZ(); z <= bounds.maxZ(); z++) {
                // Only positions on the outer ring get fence; interior cells are skipped here.
                boolean border = x == bounds.minX() || x == bounds.maxX() || z == bounds.minZ() || z == bounds.maxZ();
                if (!border) {
                    continue;
                }

                class_2338 fencePos = new class_2338(x, bounds.y() + 1, z);
                // The chest corner lies on the ring and must not be overwritten by a fence.
                if (fencePos.equals(chestPos)) {
                    continue;
                }

                addTaskIfNeeded(fencePos, class_2246.field_10620.method_9564(), current -> current.method_27852(class_2246.field_10620));
            }
        }

        for (FarmPlot plot : plots) {
            // Farmland modes require exactly farmland; other modes accept the grass or dirt
            // already there and place grass only when neither is present.
            if (plot.mode().usesFarmland()) {
                addTaskIfNeeded(plot.ground(), class_2246.field_10362.method_9564(), current -> current.method_27852(class_2246.field_10362));
            } else {
                addTaskIfNeeded(plot.ground(), class_2246.field_10219.method_9564(), current -> current.method_27852(class_2246.field_10219) || current.method_27852(class_2246.field_10566));
            }

            addPlantTaskIfNeeded(plot);
        }

        farmBuilt = buildTasks.isEmpty();
    }

    /**
     * Reads the plant spot as it is now; if the plant does not match, queues the mode's plant
     * state for this column's x and z.
     */
    private void addPlantTaskIfNeeded(FarmPlot plot) {
        class_1937 world = gnome.method_73183();
        class_2680 current = world.method_8320(plot.plant());
        if (isPlantStateValid(plot, current)) {
            return;
        }

        buildTasks.add(new FarmTask(plot.plant(), plot.mode().getPlantState(plot.ground().method_10263(), plot.ground().method_10260())));
    }

    /**
     * On sapling plots a sapling, a log or leaves all count as valid, so a growing or grown tree
     * is not replaced during building; other modes defer to matchesPlant.
     */
    private boolean isPlantStateValid(FarmPlot plot, class_2680 current) {
        if (plot.mode() == FarmMode.OAK_SAPLINGS) {
            return current.method_27852(class_2246.field_10394) ||
                    current.method_26164(class_3481.field_15475) ||
                    current.method_26164(class_3481.field_15503);
        }

        return plot.mode().matchesPlant(current);
    }

    /**
     * The validator decides whether the existing block is acceptable, and desiredState is queued
     * only when it is not, so rerunning this on a finished farm queues nothing.
     */
    private void addTaskIfNeeded(class_2338 pos, class_2680 desiredState, Predicate<class_2680> validator) {
        class_1937 world = gnome.method_73183();
        class_2680 current = world.method_8320(pos);
        if (!validator.test(current)) {
            buildTasks.add(new FarmTask(pos, desiredState));
        }
    }

    private void tickBuilding() {
        int built = 0;

        // Example: 40 queued tasks take three ticks, placing 14, 14 and then 12.
        while (built < TASKS_PER_TICK && !buildTasks.isEmpty()) {
            FarmTask task = buildTasks.poll();
            if (task == null) {
                break;
            }

            class_1937 world = gnome.method_73183();
            class_2680 currentState = world.method_8320(task.position());
            // A block in the way that differs from the target is removed before the new state is
            // set; tasks are not rechecked, so blocks changed since queuing are overwritten.
            if (!currentState.method_26215() && !currentState.equals(task.state())) {
                world.method_8650(task.position(), false);
            }
            world.method_8652(task.position(), task.state(), 3);
            built++;
        }

        // farmBuilt flips only once the queue is empty.
        if (buildTasks.isEmpty()) {
            farmBuilt = true;
        }
    }

    /**
     * Scans each plot once, starting at plotCursor and wrapping around. Example with 9 plots and
     * cursor 7: indices 7, 8, 0, 1 … 6. The cursor moves past the hit, so the next search starts
     * after it and work spreads across plots.
     */
    private FarmPlot findNextPlotNeedingWork() {
        if (plots.isEmpty()) {
            return null;
        }

        for (int offset = 0; offset < plots.size(); offset++) {
            int index = Math.floorMod(plotCursor + offset, plots.size());
            FarmPlot plot = plots.get(index);
            if (plotNeedsAttention(plot)) {
                plotCursor = index + 1;
                return plot;
            }
        }

        return null;
    }

    /**
     * Sapling plots need attention when logs or leaves are nearby or the spot is empty; a sapling
     * in place means waiting. Other plots need it when the spot is empty, holds the wrong plant,
     * or holds a ripe crop.
     */
    private boolean plotNeedsAttention(FarmPlot plot) {
        if (plot.mode() == FarmMode.OAK_SAPLINGS) {
            if (hasTreeToHarvest(plot)) {
                return true;
            }

            return gnome.method_73183().method_8320(plot.plant()).method_26215();
        }

        class_2680 state = gnome.method_73183().method_8320(plot.plant());
        if (state.method_26215()) {
            return true;
        }

        if (!plot.mode().matchesPlant(state)) {
            return true;
        }

        return isHarvestReady(state);
    }

    /**
     * Does one action per call and clears activePlot afterwards so the next tick picks again. On
     * sapling plots it fells a tree if one is found, otherwise it plants a sapling on air. On crop
     * plots it replants an empty or wrong spot, or harvests a ripe crop into the chest and
     * replants.
     */
    private void workPlot(FarmPlot plot) {
        if (plot.mode() == FarmMode.OAK_SAPLINGS) {
            if (harvestTree(plot)) {
                activePlot = null;
                return;
            }

            class_2680 current = gnome.method_73183().method_8320(plot.plant());
            if (current.method_26215()) {
                gnome.method_73183().method_8652(plot.plant(), class_2246.field_10394.method_9564(), 3);
                activePlot = null;
            }
            return;
        }

        class_2680 state = gnome.method_73183().method_8320(plot.plant());
        if (state.method_26215() || !plot.mode().matchesPlant(state)) {
            gnome.method_73183().method_8652(plot.plant(), plot.mode().getPlantState(plot.ground().method_10263(), plot.ground().method_10260()), 3);
            activePlot = null;
            return;
        }

        // The drop lookup needs a server world, and the drops are gathered before the block is
        // removed because they depend on its ripe state.
        if (isHarvestReady(state) && gnome.method_73183() instanceof class_3218 serverWorld) {
            List<class_1799> drops = class_2248.method_9562(state, serverWorld, plot.plant(), null);
            gnome.method_73183().method_8650(plot.plant(), false);

            for (class_1799 stack : drops) {
                storeInChest(stack);
            }

            gnome.method_73183().method_8652(plot.plant(), plot.mode().getPlantState(plot.ground().method_10263(), plot.ground().method_10260()), 3);
            serverWorld.method_65096(class_2398.field_11211, plot.plant().method_10263() + 0.5D, plot.plant().method_10264() + 0.5D, plot.plant().method_10260() + 0.5D, 4, 0.2D, 0.2D, 0.2D, 0.02D);
            activePlot = null;
        }
    }

    /**
     * Searches a 3 by 8 by 3 box: one block around the plant spot on each side horizontally, from
     * its height up to seven above. Any log or leaves counts, so a neighbouring tree reaching in
     * also triggers felling.
     */
    private boolean hasTreeToHarvest(FarmPlot plot) {
        class_1937 world = gnome.method_73183();
        boolean foundTree = false;
        for (class_2338 pos : class_2338.method_10097(plot.plant().method_10069(-1, 0, -1), plot.plant().method_10069(1, 7, 1))) {
            class_2680 state = world.method_8320(pos);
            if (state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15503)) {
                foundTree = true;
            }
        }
        return foundTree;
    }

    /**
     * Breaks every log and leaves block in the same box that hasTreeToHarvest checks, storing the
     * drops when the world is a server world, then sets a sapling at the plant spot if anything
     * was found. The returned flag tells workPlot that an action happened.
     */
    private boolean harvestTree(FarmPlot plot) {
        class_1937 world = gnome.method_73183();
        boolean foundTree = false;
        for (class_2338 pos : class_2338.method_10097(plot.plant().method_10069(-1, 0, -1), plot.plant().method_10069(1, 7, 1))) {
            class_2680 state = world.method_8320(pos);
            if (!state.method_26164(class_3481.field_15475) && !state.method_26164(class_3481.field_15503)) {
                continue;
            }

            foundTree = true;
            if (gnome.method_73183() instanceof class_3218 serverWorld) {
                List<class_1799> drops = class_2248.method_9562(state, serverWorld, pos, null);
                gnome.method_73183().method_8650(pos, false);
                for (class_1799 stack : drops) {
                    storeInChest(stack);
                }
            }
        }

        if (foundTree) {
            gnome.method_73183().method_8652(plot.plant(), class_2246.field_10394.method_9564(), 3);
        }
        return foundTree;
    }

    /**
     * Fills the chest slot by slot: an empty slot takes a copy of the whole stack, and a matching
     * stack is topped up to its max. Example: adding 20 wheat to a slot holding 50 with max 64
     * moves 14 and leaves 6 for later slots. Stops when the stack is empty or the slots run out,
     * and anything left stays in the passed stack.
     */
    private void storeInChest(class_1799 stack) {
        if (stack.method_7960() || chestPos == null) {
            return;
        }

        if (!(gnome.method_73183().method_8321(chestPos) instanceof class_2595 chest)) {
            return;
        }

        for (int slot = 0; slot < chest.method_5439() && !stack.method_7960(); slot++) {
            class_1799 existing = chest.method_5438(slot);
            if (existing.method_7960()) {
                chest.method_5447(slot, stack.method_7972());
                stack.method_7939(0);
                continue;
            }

            if (class_1799.method_31577(existing, stack) && existing.method_7947() < existing.method_7914()) {
                int move = Math.min(existing.method_7914() - existing.method_7947(), stack.method_7947());
                existing.method_7933(move);
                stack.method_7934(move);
            }
        }
    }

    /**
     * Looks at the plant spot on every call, but starts a path only when out of reach, so the
     * gnome does not re-path while working.
     */
    private void moveToPlot(FarmPlot plot) {
        class_2338 target = plot.plant();
        gnome.method_5988().method_20248(target.method_10263() + 0.5D, target.method_10264() + 0.5D, target.method_10260() + 0.5D);
        if (!isWithinWorkReach(plot)) {
            gnome.method_5942().method_6337(target.method_10263() + 0.5D, target.method_10264(), target.method_10260() + 0.5D, 1.1D);
        }
    }

    private boolean isWithinWorkReach(FarmPlot plot) {
        class_2338 target = plot.plant();
        return gnome.method_5649(target.method_10263() + 0.5D, target.method_10264(), target.method_10260() + 0.5D) <= WORK_REACH_SQUARED;
    }

    /**
     * Walks to the next plot every 40 idle ticks, advancing the same cursor the search uses; with
     * no plots it heads to the center instead.
     */
    private void patrolFarm() {
        if (plots.isEmpty()) {
            moveToFarmCenter();
            return;
        }

        idleWalkTimer++;
        if (idleWalkTimer < 40) {
            return;
        }

        idleWalkTimer = 0;
        FarmPlot plot = plots.get(Math.floorMod(plotCursor++, plots.size()));
        moveToPlot(plot);
    }

    private void moveToFarmCenter() {
        Bounds bounds = getBounds();
        if (bounds == null) {
            return;
        }

        // Integer division rounds the center down, so x 0..5 gives 2. The gnome paths there only
        // when more than 4 blocks away (squared 16); otherwise it stands still.
        class_2338 center = new class_2338((bounds.minX() + bounds.maxX()) / 2, bounds.y() + 1, (bounds.minZ() + bounds.maxZ()) / 2);
        if (gnome.method_5649(center.method_10263() + 0.5D, center.method_10264(), center.method_10260() + 0.5D) > 16.0D) {
            gnome.method_5942().method_6337(center.method_10263() + 0.5D, center.method_10264(), center.method_10260() + 0.5D, 1.1D);
        } else {
            gnome.method_5942().method_6340();
        }
    }

    /**
     * Ordinary crop blocks use their own maturity test. For the tagged blocks below, the block
     * needs an integer property named exactly age; with values 0..3 it is ripe at 3. A block
     * without that property, or outside both tags, is never ripe.
     */
    private boolean isHarvestReady(class_2680 state) {
        if (state.method_26204() instanceof class_2302 crop) {
            return crop.method_9825(state);
        }

        // Other crops count as ripe once their "age" property reaches its highest value
        if (state.method_26164(class_3481.field_20341) || state.method_26164(SERVICED_CROPS)) {
            return state.method_28501().stream()
                .filter(class_2758.class::isInstance)
                .map(class_2758.class::cast)
                .filter(property -> "age".equals(property.method_11899()))
                .findFirst()
                .map(property -> {
                    int age = state.method_11654(property);
                    int maxAge = property.method_11898().stream().mapToInt(Integer::intValue).max().orElse(age);
                    return age >= maxAge;
                })
                .orElse(false);
        }

        return false;
    }

    /**
     * Normalizes the two corners into a min and max per axis and takes the lower Y as the floor
     * level.
     */
    private Bounds getBounds() {
        class_2338 minPos = gnome.getMinPos();
        class_2338 maxPos = gnome.getMaxPos();
        if (minPos == null || maxPos == null) {
            return null;
        }

        return new Bounds(
                Math.min(minPos.method_10263(), maxPos.method_10263()),
                Math.max(minPos.method_10263(), maxPos.method_10263()),
                Math.min(minPos.method_10260(), maxPos.method_10260()),
                Math.max(minPos.method_10260(), maxPos.method_10260()),
                Math.min(minPos.method_10264(), maxPos.method_10264())
        );
    }

    private record Bounds(int minX, int maxX, int minZ, int maxZ, int y) {}

    private record FarmPlot(class_2338 ground, class_2338 plant, FarmMode mode) {}

    private record FarmTask(class_2338 position, class_2680 state) {}
}
