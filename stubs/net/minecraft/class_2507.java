// Stand-in for the game's NbtIo (net.minecraft.class_2507), reading gzipped NBT through adventure-nbt.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

import net.kyori.adventure.nbt.BinaryTagIO;

public final class class_2507 {
    private class_2507() {
    }

    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        return new class_2487(BinaryTagIO.unlimitedReader().read(path, BinaryTagIO.Compression.GZIP));
    }
}
