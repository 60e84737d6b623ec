/*
 * Pairs a target class_2338 position with the class_2680 state to place there.
 */
package com.example.gnomebuilders.building;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public record BuildTaskBlock(class_2338 position, class_2680 state) {
}
