/*
 * Defines a mob with three roles, where setRole decides its role goal, gear, attribute values and
 * styled name all in one call. On each tick on the server, it removes a builder whose owner has no
 * BuildManager entry. On those ticks it also steers a builder or farmer back toward the middle of
 * its work area once it strays more than six blocks outside it. method_7105 fires an arrow at a
 * target, and items held in the hunt loot list drop when the gnome dies. Loading ends by calling
 * setRole again, with the saved health kept.
 */
package com.example.gnomebuilders.entity;

import com.example.gnomebuilders.building.BuildManager;
import com.example.gnomebuilders.entity.ai.GnomeBuildGoal;
import com.example.gnomebuilders.entity.ai.GnomeFarmGoal;
import com.example.gnomebuilders.entity.ai.GnomeHuntGoal;
import com.example.gnomebuilders.farm.FarmMode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4135;
import net.minecraft.class_4844;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Role, work area, home, owner, the two progress flags and the hunt loot are all written in
 * method_5652 and restored in method_5749, so a new field needs both.
 */
public class GnomeEntity extends class_1314 implements class_1603 {
    /**
     * Values every gnome starts with from createGnomeAttributes; applyRoleAttributes puts them
     * back for builders and farmers.
     */
    private static final double DEFAULT_MAX_HEALTH = 30.0d;
    private static final double DEFAULT_ATTACK_DAMAGE = 6.0d;
    private static final double DEFAULT_FOLLOW_RANGE = 64.0d;
    private static final double DEFAULT_ARMOR = 4.0d;
    /**
     * Hunter values that replace the four defaults above in applyRoleAttributes; the 0.4 movement
     * value is never changed by role.
     */
    private static final double HUNTER_MAX_HEALTH = 160.0d;
    private static final double HUNTER_ATTACK_DAMAGE = 10.0d;
    private static final double HUNTER_FOLLOW_RANGE = 128.0d;
    private static final double HUNTER_ARMOR = 10.0d;

    /**
     * Opposite corners of the work area, in either order; both stay null until setBuildArea, and
     * while either is null isWithinWorkArea accepts every position and the tick does no steering.
     */
    private class_2338 minPos;
    private class_2338 maxPos;
    private class_2338 homePos;
    private UUID ownerUuid;
    /**
     * Starts as BUILDER, but no builder goal exists until setRole runs.
     */
    private GnomeRole role = GnomeRole.BUILDER;
    private FarmMode farmMode = FarmMode.WHEAT;
    /**
     * Progress flags with no logic in this class beyond saving; when missing from saved data they
     * default to true only for a BUILDER or FARMER save respectively.
     */
    private boolean builderAreaPrepared;
    private boolean farmInitialized;
    /**
     * Final and handed out by reference through getHuntLoot, so callers change this very list;
     * loading appends to it and dying empties it in place.
     */
    private final List<class_1799> huntLoot = new ArrayList<>();

    public GnomeEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createGnomeAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, DEFAULT_MAX_HEALTH)
                .method_26868(class_5134.field_23719, 0.4d)
                .method_26868(class_5134.field_23721, DEFAULT_ATTACK_DAMAGE)
                .method_26868(class_5134.field_23717, DEFAULT_FOLLOW_RANGE)
                .method_26868(class_5134.field_23724, DEFAULT_ARMOR);
    }

    @Override
    protected void method_5959() {
        // Priorities 0, 5 and 6; setRole adds the role goal at 1, just after the first of these.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(5, new class_1394(this, 0.9D));
        this.field_6201.method_6277(6, new class_1376(this));
    }

    /**
     * Rebuilds everything that depends on the role, so it must run after construction and again
     * after any role change; method_5749 calls it too.
     */
    public void setRole(GnomeRole role) {
        this.role = role;
        // Clearing goals and gear first means a role switch leaves one role goal and nothing from
        // the previous role's gear, even when the same role is set twice.
        this.clearRoleGoals();
        this.clearEquipment();
        this.applyRoleAttributes(role);
        switch (role) {
            case BUILDER -> this.field_6201.method_6277(1, new GnomeBuildGoal(this));
            case FARMER -> this.field_6201.method_6277(1, new GnomeFarmGoal(this));
            case HUNTER -> {
                this.field_6201.method_6277(1, new GnomeHuntGoal(this));
                // Hunters are the only role given items, one in each of the six slots emptied by
                // clearEquipment.
                this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
                this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8102));
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
                this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
                this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8660));
            }
        }
        // The name text comes from the role's translation key, colored by getRoleColor and made
        // bold, and method_5880(true) is called after it.
        this.method_5665(class_2561.method_43471(getRoleTranslationKey(role))
                .method_27694(style -> style.method_36139(getRoleColor(role)).method_10982(true)));
        this.method_5880(true);
    }

    /**
     * Picks the hunter or default value for each of four attributes and sets each base value only
     * when the entity has that attribute.
     */
    private void applyRoleAttributes(GnomeRole role) {
        double maxHealth = role == GnomeRole.HUNTER ? HUNTER_MAX_HEALTH : DEFAULT_MAX_HEALTH;
        double attackDamage = role == GnomeRole.HUNTER ? HUNTER_ATTACK_DAMAGE : DEFAULT_ATTACK_DAMAGE;
        double followRange = role == GnomeRole.HUNTER ? HUNTER_FOLLOW_RANGE : DEFAULT_FOLLOW_RANGE;
        double armor = role == GnomeRole.HUNTER ? HUNTER_ARMOR : DEFAULT_ARMOR;
        if (this.method_5996(class_5134.field_23716) != null) {
            this.method_5996(class_5134.field_23716).method_6192(maxHealth);
        }
        if (this.method_5996(class_5134.field_23721) != null) {
            this.method_5996(class_5134.field_23721).method_6192(attackDamage);
        }
        if (this.method_5996(class_5134.field_23717) != null) {
            this.method_5996(class_5134.field_23717).method_6192(followRange);
        }
        if (this.method_5996(class_5134.field_23724) != null) {
            this.method_5996(class_5134.field_23724).method_6192(armor);
        }
        // Health is set to the new maximum, so any role change restores it to 160 for hunters or
        // 30 otherwise; method_5749 saves health around this.
        this.method_6033((float) maxHealth);
    }

    private void clearRoleGoals() {
        // Matches are gathered first and removed in a second loop, because removing inside the
        // first loop would change the collection method_35115 returns while it is being walked.
        List<class_4135> goalsToRemove = new ArrayList<>();
        for (class_4135 goal : this.field_6201.method_35115()) {
            if (goal.method_19058() instanceof GnomeBuildGoal
                    || goal.method_19058() instanceof GnomeFarmGoal
                    || goal.method_19058() instanceof GnomeHuntGoal) {
                goalsToRemove.add(goal);
            }
        }
        for (class_4135 goal : goalsToRemove) {
            this.field_6201.method_6280(goal.method_19058());
        }
    }

    private void clearEquipment() {
        this.method_5673(class_1304.field_6173, class_1799.field_8037);
        this.method_5673(class_1304.field_6171, class_1799.field_8037);
        this.method_5673(class_1304.field_6169, class_1799.field_8037);
        this.method_5673(class_1304.field_6174, class_1799.field_8037);
        this.method_5673(class_1304.field_6172, class_1799.field_8037);
        this.method_5673(class_1304.field_6166, class_1799.field_8037);
    }

    /**
     * The switch expression covers every constant, so a new GnomeRole will not compile until it
     * gets a key here and a color in getRoleColor.
     */
    public static String getRoleTranslationKey(GnomeRole role) {
        return switch (role) {
            case BUILDER -> "entity.gnomebuilders.role.builder";
            case FARMER -> "entity.gnomebuilders.role.farmer";
            case HUNTER -> "entity.gnomebuilders.role.hunter";
        };
    }

    private static int getRoleColor(GnomeRole role) {
        return switch (role) {
            case BUILDER -> 0x5DA9FF;
            case FARMER -> 0x74C365;
            case HUNTER -> 0xFF7D52;
        };
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // A new arrow is made on every call, and pullProgress is not used.
        class_1667 arrow = new class_1667(this.method_73183(), this, new class_1799(class_1802.field_8107), null);
        double dx = target.method_23317() - this.method_23317();
        // Aims at 0.33 of the way up the target, measured from the arrow's own starting height.
        double dy = target.method_23323(0.33D) - arrow.method_23318();
        double dz = target.method_23321() - this.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Horizontal distance times 0.2 is added to the vertical aim, so a target 10 blocks away
        // at the arrow's height gets dy 0 plus 2.0.
        arrow.method_7485(dx, dy + dist * 0.2D, dz, 1.6F, 8.0F);
        arrow.method_7438(4.0D);
        this.method_73183().method_8649(arrow);
    }

    public GnomeRole getRole() {
        return role;
    }

    public void setBuildArea(class_2338 min, class_2338 max) {
        this.minPos = min;
        this.maxPos = max;
    }

    public void setOwner(UUID owner) {
        this.ownerUuid = owner;
    }

    public void setHomePos(class_2338 pos) {
        this.homePos = pos;
    }

    public class_2338 getHomePos() {
        return homePos;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public class_2338 getMinPos() {
        return minPos;
    }

    public class_2338 getMaxPos() {
        return maxPos;
    }

    public FarmMode getFarmMode() {
        return farmMode;
    }

    public void setFarmMode(FarmMode farmMode) {
        this.farmMode = farmMode;
    }

    public boolean isBuilderAreaPrepared() {
        return builderAreaPrepared;
    }

    public void setBuilderAreaPrepared(boolean builderAreaPrepared) {
        this.builderAreaPrepared = builderAreaPrepared;
    }

    public boolean isFarmInitialized() {
        return farmInitialized;
    }

    public void setFarmInitialized(boolean farmInitialized) {
        this.farmInitialized = farmInitialized;
    }

    /** Items the hunt goal has picked up and not yet delivered. */
    public List<class_1799> getHuntLoot() {
        return huntLoot;
    }

    @Nullable
    public class_1657 getOwner() {
        // With no owner set this returns null without a lookup; the lookup result itself may also
        // be null, as the annotation allows.
        if (this.ownerUuid == null) {
            return null;
        }
        return this.method_73183().method_18470(this.ownerUuid);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // When method_8608 is false, a builder whose owner has no BuildManager entry is removed
        // through method_31472, and the return skips the steering below.
        if (!this.method_73183().method_8608() && role == GnomeRole.BUILDER && ownerUuid != null && BuildManager.get(ownerUuid) == null) {
            this.method_31472();
            return;
        }
        if (!this.method_73183().method_8608() && minPos != null && maxPos != null && role != GnomeRole.HUNTER) {
            // X and Z are integer midpoints and Y is one above the lower corner: corners (0,64,0)
            // and (9,70,5) give (4,65,2), and the move target adds 0.5 to X and Z.
            class_2338 center = new class_2338((minPos.method_10263() + maxPos.method_10263()) / 2, Math.min(minPos.method_10264(), maxPos.method_10264()) + 1, (minPos.method_10260() + maxPos.method_10260()) / 2);
            // The six-block margin lets the gnome work just outside the box before being sent back
            // at speed 1.15.
            if (!this.isWithinWorkArea(this.method_24515(), 6)) {
                this.method_5942().method_6337(center.method_10263() + 0.5D, center.method_10264(), center.method_10260() + 0.5D, 1.15D);
            }
        }
    }

    /**
     * Normalises the corners with min and max, then widens each side by margin: corners (10,64,10)
     * and (0,70,0) with margin 6 accept X from -6 to 16.
     */
    public boolean isWithinWorkArea(class_2338 pos, int margin) {
        if (minPos == null || maxPos == null) {
            return true;
        }
        int minX = Math.min(minPos.method_10263(), maxPos.method_10263()) - margin;
        int maxX = Math.max(minPos.method_10263(), maxPos.method_10263()) + margin;
        int minY = Math.min(minPos.method_10264(), maxPos.method_10264()) - margin;
        int maxY = Math.max(minPos.method_10264(), maxPos.method_10264()) + margin;
        int minZ = Math.min(minPos.method_10260(), maxPos.method_10260()) - margin;
        int maxZ = Math.max(minPos.method_10260(), maxPos.method_10260()) + margin;
        return pos.method_10263() >= minX && pos.method_10263() <= maxX
                && pos.method_10264() >= minY && pos.method_10264() <= maxY
                && pos.method_10260() >= minZ && pos.method_10260() <= maxZ;
    }

    @Override
    public boolean method_5747(double fallDistance, float damagePerDistance, class_1282 damageSource) {
        // Builders skip the inherited handling, get field_6017 reset to zero and return false;
        // other roles use super.
        if (role == GnomeRole.BUILDER) {
            this.field_6017 = 0.0D;
            return false;
        }
        return super.method_5747(fallDistance, damagePerDistance, damageSource);
    }

    /** Undelivered hunt loot drops where the gnome dies. */
    @Override
    protected void method_16078(class_3218 world) {
        super.method_16078(world);
        // Clearing after the drop keeps the same stacks from dropping a second time.
        huntLoot.forEach(stack -> this.method_5775(world, stack));
        huntLoot.clear();
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        // Each position is written as three ints only when set; method_5749 checks for the X key
        // alone before rebuilding it, using 0 for any missing Y or Z.
        if (minPos != null) {
            view.method_71465("minX", minPos.method_10263());
            view.method_71465("minY", minPos.method_10264());
            view.method_71465("minZ", minPos.method_10260());
        }
        if (maxPos != null) {
            view.method_71465("maxX", maxPos.method_10263());
            view.method_71465("maxY", maxPos.method_10264());
            view.method_71465("maxZ", maxPos.method_10260());
        }
        if (homePos != null) {
            view.method_71465("homeX", homePos.method_10263());
            view.method_71465("homeY", homePos.method_10264());
            view.method_71465("homeZ", homePos.method_10260());
        }
        if (ownerUuid != null) {
            view.method_71468("owner", class_4844.field_25122, ownerUuid);
        }
        // Stored as the enum name and parsed back with valueOf, so renaming a constant makes older
        // saves load as BUILDER; farmMode is read back through FarmMode.byId.
        view.method_71469("role", role.name());
        view.method_71469("farmMode", farmMode.method_15434());
        view.method_71472("builderAreaPrepared", builderAreaPrepared);
        view.method_71472("farmInitialized", farmInitialized);
        view.method_71468("huntLoot", class_1799.field_24671.listOf(), huntLoot);
    }

    @Override
    protected void method_5749(class_11368 view) {
        // The role is read first because the two flag defaults depend on it. setRole runs last but
        // for the saved health, so gear and attributes always come from the role, and an unknown
        // name loads as BUILDER.
        super.method_5749(view);
        // With no saved role this falls back to the current role's name, which is BUILDER for a
        // freshly made gnome.
        String savedRole = view.method_71428("role", role.name());
        if (view.method_71439("minX").isPresent()) {
            minPos = new class_2338(view.method_71424("minX", 0), view.method_71424("minY", 0), view.method_71424("minZ", 0));
        }
        if (view.method_71439("maxX").isPresent()) {
            maxPos = new class_2338(view.method_71424("maxX", 0), view.method_71424("maxY", 0), view.method_71424("maxZ", 0));
        }
        if (view.method_71439("homeX").isPresent()) {
            homePos = new class_2338(view.method_71424("homeX", 0), view.method_71424("homeY", 0), view.method_71424("homeZ", 0));
        }
        ownerUuid = view.method_71426("owner", class_4844.field_25122).orElse(null);
        farmMode = FarmMode.byId(view.method_71428("farmMode", farmMode.method_15434()));
        // Without saved flags, a BUILDER save loads with builderAreaPrepared true and
        // farmInitialized false, and a FARMER save the other way round.
        builderAreaPrepared = view.method_71433("builderAreaPrepared", "BUILDER".equals(savedRole));
        farmInitialized = view.method_71433("farmInitialized", "FARMER".equals(savedRole));
        // Saved stacks are appended to whatever the list already holds.
        view.method_71426("huntLoot", class_1799.field_24671.listOf()).ifPresent(huntLoot::addAll);
        // Captured before setRole because applyRoleAttributes resets health to the role maximum,
        // and restored right after it.
        float health = this.method_6032();
        try {
            setRole(GnomeRole.valueOf(savedRole));
        } catch (IllegalArgumentException ignored) {
            setRole(GnomeRole.BUILDER);
        }
        this.method_6033(health);
    }
}
