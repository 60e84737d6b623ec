/*
 * Drives a gnome through a build plan held by its owner's BuildManager. It stays active while that
 * manager has blocks left, clears the marked area once, then places blocks one task at a time.
 * Each method_6268 call either walks toward the current task, teleports the gnome up to it when
 * the target sits high above, or places it and passes it back through completeTask. When the
 * manager reports finished, the owner is messaged, the manager entry is removed and the gnome's
 * method_31472 is called. The goal instance keeps the current task and its stuck counters between
 * calls.
 */
package com.example.gnomebuilders.entity.ai;

import com.example.gnomebuilders.building.BuildManager;
import com.example.gnomebuilders.building.BuildTaskBlock;
import com.example.gnomebuilders.entity.GnomeEntity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2742;
import net.minecraft.class_2769;
import net.minecraft.class_3218;

public class GnomeBuildGoal extends class_1352 {
    /**
     * 12.25 is 3.5 squared; it is compared against method_5649 measured to the block's centre.
     */
    private static final double BUILD_REACH_SQUARED = 12.25D;
    /**
     * Minimum height, in blocks, of the target above the gnome's block Y before a teleport is
     * considered.
     */
    private static final int TELEPORT_VERTICAL_GAP = 3;
    private final GnomeEntity gnome;
    /**
     * Local guard so the clear step runs at most once per goal instance; the gnome also keeps its
     * own flag so a fresh goal does not clear again.
     */
    private boolean areaCleared;
    private boolean startedMessageSent;
    /**
     * Task taken from the manager and held across calls until placed; null means the next call
     * fetches another.
     */
    private BuildTaskBlock activeTask;
    /**
     * Counts consecutive out-of-reach calls for the active task; reset on fetch, teleport and
     * placement.
     */
    private int stuckTicks;
    private int teleportAttempts;

    public GnomeBuildGoal(GnomeEntity gnome) {
        this.gnome = gnome;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /**
     * Without an owner UUID no manager is looked up, so method_6264 returns false.
     */
    private BuildManager getManager() {
        UUID owner = this.gnome.getOwnerUuid();
        return owner == null ? null : BuildManager.get(owner);
    }

    public boolean method_6264() {
        BuildManager manager = this.getManager();
        return manager != null && manager.hasMoreBlocks();
    }


    public boolean method_6266() {
        return this.method_6264();
    }

    public void method_6269() {
        // The gnome's own prepared flag wins over this goal's flag, so an area already cleared by
        // an earlier goal instance is left intact and only the local flag is set.
        if (!this.areaCleared && !this.gnome.isBuilderAreaPrepared()) {
            this.clearBuildArea();
            this.gnome.setBuilderAreaPrepared(true);
            this.areaCleared = true;
        } else if (!this.areaCleared) {
            this.areaCleared = true;
        }
    if (!this.startedMessageSent) {
            class_1657 owner = this.gnome.getOwner();
            if (owner != null) {
                owner.method_7353(class_2561.method_43471("message.gnomebuilders.builder.started"), false);
            }
            // Marked as sent even when no owner is present, so the start message is never retried
            // later.
            this.startedMessageSent = true;
        }
    }

    private void clearBuildArea() {
        class_2338 minPos = this.gnome.getMinPos();
        class_2338 maxPos = this.gnome.getMaxPos();
        if (minPos == null || maxPos == null) {
            return;
        }

        // Corners may be given in any order; min and max normalise each axis.
        int minX = Math.min(minPos.method_10263(), maxPos.method_10263());
        int maxX = Math.max(minPos.method_10263(), maxPos.method_10263());
        int minZ = Math.min(minPos.method_10260(), maxPos.method_10260());
        int maxZ = Math.max(minPos.method_10260(), maxPos.method_10260());
        int minY = Math.min(minPos.method_10264(), maxPos.method_10264());
        int maxY = Math.max(minPos.method_10264(), maxPos.method_10264());

        // Clears top-down, with a one-block margin around the footprint
        for (int y = maxY; y >= minY; y--) {
            // Example: corners (0,64,0) and (4,60,2) clear x -1..5 and z -1..3 on every layer from
            // y 64 down to 60; the margin is horizontal only.
            for (int x = minX - 1; x <= maxX + 1; x++) {
                for (int z = minZ - 1; z <= maxZ + 1; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (!this.gnome.method_73183().method_8320(pos).method_26215()) {
                        this.gnome.method_73183().method_8650(pos, false);
                    }
                }
            }
        }

        // Particles are spawned only on the server world, centred on the footprint one block above
        // its lowest layer.
        if (this.gnome.method_73183() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(class_2398.field_11204, (minX + maxX) / 2.0D, minY + 1, (minZ + maxZ) / 2.0D, 16, 1.5D, 0.6D, 1.5D, 0.02D);
        }
    }

    public void method_6268() {
        BuildManager manager = this.getManager();
        if (manager == null) {
            return;
        }

        // A new task resets both counters so stuck handling never carries over from the previous
        // block.
        if (this.activeTask == null) {
            this.activeTask = manager.getNextTask();
            this.stuckTicks = 0;
            this.teleportAttempts = 0;
        }

        if (this.activeTask != null) {
            class_2338 pos = this.activeTask.position();
            this.gnome.method_5988().method_20248(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D);

            // Checked before the reach test: a high target within horizontal range moves the gnome
            // next to it at once and counts as a teleport attempt.
            if (this.shouldTeleportForBuild(this.activeTask)) {
                this.teleportNearTask(this.activeTask);
                this.stuckTicks = 0;
                this.teleportAttempts++;
            }

            if (!this.isWithinBuildReach(this.activeTask)) {
                this.gnome.method_5942().method_6337(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, 1.35D);
                this.stuckTicks++;

                // When the gnome cannot get close enough, the block is placed from a distance
                if (this.stuckTicks > 20 && this.shouldTeleportForBuild(this.activeTask)) {
                    this.teleportNearTask(this.activeTask);
                    this.stuckTicks = 0;
                    this.teleportAttempts++;
                } else if (this.stuckTicks > 16 && this.teleportAttempts > 0) {
                    this.gnome.method_5942().method_6340();
                    this.placeAndComplete(manager, this.activeTask);
                    this.activeTask = null;
                    this.stuckTicks = 0;
                    this.teleportAttempts = 0;
                } else if (this.stuckTicks > 40) {
                    this.gnome.method_5942().method_6340();
                    this.placeAndComplete(manager, this.activeTask);
                    this.activeTask = null;
                    this.stuckTicks = 0;
                    this.teleportAttempts = 0;
                }
                // Returns early so the finish check waits until the task is placed.
                return;
            }

            // In reach, navigation is stopped and the block placed and released in the same call.
            this.gnome.method_5942().method_6340();
            this.placeAndComplete(manager, this.activeTask);
            this.activeTask = null;
            this.stuckTicks = 0;
            this.teleportAttempts = 0;
        }

        // Also reached when getNextTask returned null, so the plan can finish in a call that
        // places nothing.
        if (manager.isFinished()) {
            this.finish(manager);
        }
    }

    private void placeTask(BuildTaskBlock task) {
        class_2338 pos = task.position();
        class_2680 state = task.state();
        // Skips work when the world already holds exactly this state.
        if (this.gnome.method_73183().method_8320(pos).equals(state)) {
            return;
        }

        // Bed states whose field_12483 value is field_12557 go through placeBed, which writes the
        // partner block as well; any other state is a single replaceBlock.
        if (state.method_26204() instanceof class_2244 && state.method_28498(class_2741.field_12483) && state.method_28498(class_2741.field_12481) && state.method_11654(class_2741.field_12483) == class_2742.field_12557) {
            this.placeBed(pos, state);
            return;
        }

        this.replaceBlock(pos, state);
    }

    private void placeBed(class_2338 footPos, class_2680 footState) {
        class_2350 facing = footState.method_11654(class_2741.field_12481);
        // The partner sits one block along field_12481 and gets the same facing with field_12483
        // set to field_12560; it is written before the block at footPos.
        class_2338 headPos = footPos.method_10093(facing);
        class_2680 headState = footState.method_26204().method_9564()
            .method_11657(class_2741.field_12481, facing)
            .method_11657(class_2741.field_12483, class_2742.field_12560);

        this.replaceBlock(headPos, headState);
        this.replaceBlock(footPos, footState);
    }

    private void replaceBlock(class_2338 pos, class_2680 state) {
        class_2680 current = this.gnome.method_73183().method_8320(pos);
        if (current.equals(state)) {
            return;
        }
        // A non-air block is removed with method_8650(pos, false) before the new state is set; an
        // identical state is left untouched by the check above.
        if (!current.method_26215()) {
            this.gnome.method_73183().method_8650(pos, false);
        }
        this.gnome.method_73183().method_8652(pos, state, 3);
    }

    private boolean isWithinBuildReach(BuildTaskBlock task) {
        class_2338 pos = task.position();
        double distance = this.gnome.method_5649(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D);
        return distance <= BUILD_REACH_SQUARED;
    }

    private void placeAndComplete(BuildManager manager, BuildTaskBlock task) {
        class_2338 pos = task.position();
        // completeTask runs even if placeTask changed nothing because the state already matched.
        this.placeTask(task);

        if (this.gnome.method_73183() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(class_2398.field_11249, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D, 3, 0.15D, 0.15D, 0.15D, 0.01D);
        }

        manager.completeTask(task);
    }

    private boolean shouldTeleportForBuild(BuildTaskBlock task) {
        class_2338 targetPos = task.position();
        // Example: a target at y 70 with the gnome at block y 66 gives a gap of 4, so it teleports
        // if the target column is within 64, which is 8 squared, measured at the gnome's own
        // height so only horizontal offset counts.
        double verticalGap = targetPos.method_10264() - this.gnome.method_31478();
        return verticalGap >= TELEPORT_VERTICAL_GAP
            && this.gnome.method_5649(targetPos.method_10263() + 0.5D, this.gnome.method_23318(), targetPos.method_10260() + 0.5D) <= 64.0D;
    }

    private void teleportNearTask(BuildTaskBlock task) {
        class_2338 standPos = this.findStandPosition(task.position());
        // Navigation is stopped before the move so the old path no longer steers the gnome; yaw
        // and pitch are kept.
        this.gnome.method_5942().method_6340();
        this.gnome.method_5808(standPos.method_10263() + 0.5D, standPos.method_10264(), standPos.method_10260() + 0.5D, this.gnome.method_36454(), this.gnome.method_36455());
    }

    private class_2338 findStandPosition(class_2338 targetPos) {
        // Searches square rings of growing radius around the target for a free spot with solid ground
        for (int radius = 0; radius <= 2; radius++) {
            for (int yOffset = -1; yOffset <= 1; yOffset++) {
                for (int z = -radius; z <= radius; z++) {
                    for (int x = -radius; x <= radius; x++) {
                        // Keeps only cells on the ring's edge: 1 at radius 0, 8 at radius 1, 16 at
                        // radius 2, so at most 75 candidates across the three heights.
                        if (Math.max(Math.abs(x), Math.abs(z)) != radius) {
                            continue;
                        }
                        // yOffset -1..1 becomes a vertical offset of -2..0, so candidates sit at
                        // or up to two blocks below the target; each radius is tried at all
                        // heights before widening.
                        class_2338 candidate = targetPos.method_10069(x, yOffset - 1, z);
                        if (this.canStandAt(candidate)) {
                            return candidate;
                        }
                    }
                }
            }
        }
        // If no candidate qualifies, targetPos.method_10074() is returned without running
        // canStandAt on it.
        return targetPos.method_10074();
    }

    private boolean canStandAt(class_2338 pos) {
        class_2680 feet = this.gnome.method_73183().method_8320(pos);
        class_2680 head = this.gnome.method_73183().method_8320(pos.method_10084());
        class_2680 below = this.gnome.method_73183().method_8320(pos.method_10074());
        // A spot needs air at feet and head and a non-air block beneath.
        return feet.method_26215() && head.method_26215() && !below.method_26215();
    }

    private void finish(BuildManager manager) {
        class_1657 owner = this.gnome.getOwner();
        if (owner != null) {
            owner.method_7353(class_2561.method_43471("message.gnomebuilders.builder.finished"), false);
        }
        UUID ownerUuid = this.gnome.getOwnerUuid();
        // Without an owner UUID the manager is neither marked done nor removed, but method_31472
        // is still called.
        if (ownerUuid != null) {
            BuildManager.setBuilderDone(ownerUuid);
            BuildManager.remove(ownerUuid);
        }
        this.gnome.method_31472();
    }
}
