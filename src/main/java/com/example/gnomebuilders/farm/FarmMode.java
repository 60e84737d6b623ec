package com.example.gnomebuilders.farm;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3542;

/**
 * What a farmer gnome plants. The id is the lower-case constant name; it is saved, offered in the
 * farmer menu's commands and read back by byId.
 */
public enum FarmMode implements class_3542 {
    WHEAT(true, class_2246.field_10293),
    OAK_SAPLINGS(false, class_2246.field_10394),
    MIXED(true, class_2246.field_10293, class_2246.field_10609, class_2246.field_10247, class_2246.field_10341);

    private final boolean usesFarmland;
    private final List<class_2248> plants;

    FarmMode(boolean usesFarmland, class_2248... plants) {
        this.usesFarmland = usesFarmland;
        this.plants = List.of(plants);
    }

    /**
     * Unknown ids give WHEAT.
     */
    public static FarmMode byId(String id) {
        return Arrays.stream(values()).filter(mode -> mode.getId().equals(id)).findFirst().orElse(WHEAT);
    }

    public static List<FarmMode> getSelectableModes() {
        return Arrays.stream(values()).filter(FarmMode::isAvailable).toList();
    }

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String getId() {
        return method_15434();
    }

    public String getTranslationKey() {
        return "farm_mode.gnomebuilders." + getId();
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Crop modes plant on farmland; sapling plots stay on grass or dirt.
     */
    public boolean usesFarmland() {
        return usesFarmland;
    }

    /**
     * MIXED picks one of its four crops from the plot position, so neighbouring plots differ.
     */
    public class_2680 getPlantState(int x, int z) {
        return plants.get(Math.floorMod(x + 2 * z, plants.size())).method_9564();
    }

    public boolean matchesPlant(class_2680 state) {
        return plants.contains(state.method_26204());
    }
}
