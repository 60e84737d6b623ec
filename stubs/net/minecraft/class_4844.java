// Stand-in for the game's Uuids (net.minecraft.class_4844).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class class_4844 {
    /** A UUID as four ints, most significant first. */
    public static final Codec<UUID> field_25122 = Codec.of(
            uuid -> new int[] {(int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(), (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()},
            data -> {
                int[] ints = (int[]) data;
                return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
            });

    private class_4844() {
    }
}
