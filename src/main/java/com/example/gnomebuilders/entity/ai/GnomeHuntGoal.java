/*
 * Makes the gnome a hunter that always runs. Each tick it pulls nearby dropped items into its loot
 * list, counts down its cooldowns, and every 20 ticks moves loot into the owner's ender chest. It
 * keeps one target, choosing the nearest allowed living entity around home when the current one is
 * dead or removed, and wanders near home when it finds none. Toward a target it may teleport
 * close, then, by squared distance, it chases, chases while shooting, or stops and strikes in
 * melee.
 */
package com.example.gnomebuilders.entity.ai;

import com.example.gnomebuilders.entity.GnomeEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_10730;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1730;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6053;

public class GnomeHuntGoal extends class_1352 {
    /**
     * Horizontal half-size of the search box around home; the vertical extent is 48.
     */
    private static final int SEARCH_RADIUS = 160;

    private final GnomeEntity gnome;
    /**
     * Holds the list returned by getHuntLoot, so adds and removals here change that list.
     */
    private final List<class_1799> inventory;
    private class_1309 target;
    /**
     * These four countdowns, in ticks, each drop by one per tick and gate attacks, deliveries,
     * searches and teleports.
     */
    private int attackCooldown;
    private int depositCooldown;
    private int searchCooldown;
    private int teleportCooldown;

    public GnomeHuntGoal(GnomeEntity gnome) {
        this.gnome = gnome;
        this.inventory = gnome.getHuntLoot();
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return true;
    }

    @Override
    public boolean method_6266() {
        return true;
    }

    @Override
    public void method_6268() {
        // Pickup runs before any cooldown or target logic, so items are collected even when there
        // is no target.
        pickupItems();

        if (depositCooldown > 0) {
            depositCooldown--;
        }
        if (searchCooldown > 0) {
            searchCooldown--;
        }
        if (attackCooldown > 0) {
            attackCooldown--;
        }
        if (teleportCooldown > 0) {
            teleportCooldown--;
        }

        // Delivers at most once every 20 ticks while loot is held; stacks that did not fit stay in
        // the list for the next try.
        if (!inventory.isEmpty() && depositCooldown <= 0) {
            deliverLootToEnderChest();
            depositCooldown = 20;
        }

        // A target is kept until it dies or is removed, even if a nearer one appears.
        if (target == null || !target.method_5805() || target.method_31481()) {
            target = findTarget();
            if (target == null) {
                wanderNearHome();
                return;
            }
        }

        gnome.method_5988().method_6226(target, 30.0f, 30.0f);
        double distance = gnome.method_5858(target);

        // Distance is measured again after a teleport so the branches below use the new position.
        if (shouldTeleportToTarget(distance)) {
            teleportNearTarget();
            distance = gnome.method_5858(target);
        }

        // All distances here are squared: over 100 is beyond 10 blocks, over 16 beyond 4, over 4
        // beyond 2. Example: a target 6 blocks away (36) is chased and shot at, and one 1.5 blocks
        // away (2.25) is struck in melee.
        if (distance > 100.0D) {
            gnome.method_5942().method_6335(target, 1.3);
            return;
        }

        // At mid range the gnome shoots while closing in
        if (distance > 16.0D) {
            gnome.method_5942().method_6335(target, 1.35);
            if (attackCooldown <= 0) {
                gnome.method_7105(target, 1.0f);
                attackCooldown = 18;
            }
            return;
        }

        if (distance > 4.0D) {
            gnome.method_5942().method_6335(target, 1.35);
            return;
        }

        // Melee fires at most every 10 ticks, against 18 for the ranged shot.
        gnome.method_5942().method_6340();
        if (attackCooldown <= 0) {
            if (gnome.method_73183() instanceof class_3218 world) {
                gnome.method_6121(world, target);
                world.method_65096(class_2398.field_11209, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 4, 0.1D, 0.1D, 0.1D, 0.02D);
            }
            attackCooldown = 10;
        }
    }

    /**
     * Returns null during the search cooldown, which makes the caller wander; otherwise it scans
     * and starts an 8-tick cooldown whether or not anything was found. Nearness is measured from
     * the gnome, not from the anchor.
     */
    private class_1309 findTarget() {
        if (searchCooldown > 0) {
            return null;
        }

        class_2338 anchor = gnome.getHomePos() != null ? gnome.getHomePos() : gnome.method_24515();
        class_238 area = new class_238(anchor).method_1009(SEARCH_RADIUS, 48.0D, SEARCH_RADIUS);
        List<class_1309> entities = gnome.method_73183().method_8390(class_1309.class, area, this::isAllowedTarget);
        searchCooldown = 8;

        class_1309 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (class_1309 entity : entities) {
            double distance = gnome.method_5858(entity);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = entity;
            }
        }
        return nearest;
    }

    /**
     * Never players, gnomes, the gnome itself, or dead or removed entities; any hostile-type mob
     * is allowed, and animals only of the six listed kinds.
     */
    private boolean isAllowedTarget(class_1309 entity) {
        if (!entity.method_5805() || entity.method_31481() || entity == gnome || entity instanceof class_1657 || entity instanceof GnomeEntity) {
            return false;
        }

        if (entity instanceof class_1588) {
            return true;
        }

        if (entity instanceof class_1429 animal) {
            return animal instanceof class_1452
                    || animal instanceof class_10730
                    || animal instanceof class_1472
                    || animal instanceof class_1463
                    || animal instanceof class_1428
                    || animal instanceof class_6053;
        }

        return false;
    }

    private boolean shouldTeleportToTarget(double distance) {
        if (teleportCooldown > 0 || target == null) {
            return false;
        }

        // 144 is 12 blocks squared; a target out of sight counts only beyond 4 blocks.
        boolean farAway = distance > (12.0D * 12.0D);
        boolean differentHeight = Math.abs(target.method_23318() - gnome.method_23318()) > 8.0D;
        boolean unreachable = !gnome.method_6057(target) && distance > 16.0D;
        return farAway || differentHeight || unreachable;
    }

    /**
     * Tries cells 1 to 4 blocks from the target in each horizontal direction, nearest ring first,
     * and for each cell tries the target's level first, then 2 below up to 2 above. Example:
     * radius 1 in the first direction at level, then y −2, −1, 0, 1, 2, then radius 1 in the next
     * direction. Stops at the first cell that passes; if none does, the gnome stays where it is.
     */
    private void teleportNearTarget() {
        if (target == null) {
            return;
        }

        class_2338 base = target.method_24515();
        for (int radius = 1; radius <= 4; radius++) {
            for (class_2350 direction : class_2350.class_2353.field_11062) {
                class_2338 candidate = base.method_10079(direction, radius);
                if (tryTeleport(candidate)) {
                    return;
                }

                for (int y = -2; y <= 2; y++) {
                    if (tryTeleport(candidate.method_10086(y))) {
                        return;
                    }
                }
            }
        }
    }

    private boolean tryTeleport(class_2338 pos) {
        if (!isSafeTeleportSpot(pos)) {
            return false;
        }

        gnome.method_5859(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D);
        gnome.method_5942().method_6340();
        // The 30-tick cooldown stops the gnome from teleporting every tick while it is still far
        // away.
        teleportCooldown = 30;
        return true;
    }

    /**
     * Needs air at feet and head height and a block below whose top face is a full solid square.
     */
    private boolean isSafeTeleportSpot(class_2338 pos) {
        class_2338 feet = pos;
        class_2338 head = pos.method_10084();
        class_2338 below = pos.method_10074();
        return gnome.method_73183().method_8320(feet).method_26215()
                && gnome.method_73183().method_8320(head).method_26215()
                && gnome.method_73183().method_8320(below).method_26206(gnome.method_73183(), below, class_2350.field_11036);
    }

    /**
     * Picks a new destination only when navigation is idle; the random point lies within 28 blocks
     * of the anchor on each axis, at the anchor's height.
     */
    private void wanderNearHome() {
        class_2338 anchor = gnome.getHomePos() != null ? gnome.getHomePos() : gnome.method_24515();
        if (gnome.method_5942().method_6357()) {
            double x = anchor.method_10263() + 0.5D + (gnome.method_59922().method_43058() - 0.5D) * 56.0D;
            double z = anchor.method_10260() + 0.5D + (gnome.method_59922().method_43058() - 0.5D) * 56.0D;
            gnome.method_5942().method_6337(x, anchor.method_10264(), z, 1.0);
        }
    }

    /**
     * Each item entity within 3.5 blocks horizontally and 1.5 vertically of the gnome's box is
     * copied into the list, and the entity is then discarded.
     */
    private void pickupItems() {
        class_238 area = gnome.method_5829().method_1009(3.5D, 1.5D, 3.5D);
        List<class_1542> items = gnome.method_73183().method_8390(class_1542.class, area, entity -> !entity.method_31481());
        for (class_1542 item : items) {
            inventory.add(item.method_6983().method_7972());
            item.method_31472();
        }
    }

    /**
     * Loot goes only to a server-side player owner; otherwise the list is kept as is. Emptied
     * stacks are removed afterwards and partial ones stay.
     */
    private void deliverLootToEnderChest() {
        class_1657 owner = gnome.getOwner();
        if (!(owner instanceof class_3222 player)) {
            return;
        }

        for (class_1799 stack : inventory) {
            if (!stack.method_7960()) {
                moveToEnderChest(player, stack);
            }
        }

        inventory.removeIf(class_1799::method_7960);
        if (gnome.method_73183() instanceof class_3218 world) {
            world.method_65096(class_2398.field_11211, gnome.method_23317(), gnome.method_23318() + 1.0D, gnome.method_23321(), 6, 0.3D, 0.4D, 0.3D, 0.02D);
        }
    }

    /**
     * Uses the same fill order as chest storage: empty slots take the whole stack, and matching
     * stacks are topped up to their max. Leftovers remain in the passed stack, which stays in the
     * loot list.
     */
    private void moveToEnderChest(class_3222 player, class_1799 stack) {
        class_1730 enderChest = player.method_7274();
        for (int slot = 0; slot < enderChest.method_5439() && !stack.method_7960(); slot++) {
            class_1799 existing = enderChest.method_5438(slot);
            if (existing.method_7960()) {
                enderChest.method_5447(slot, stack.method_7972());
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
}
