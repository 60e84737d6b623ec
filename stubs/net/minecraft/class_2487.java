// Stand-in for the game's NbtCompound (net.minecraft.class_2487), over adventure-nbt's compound tag.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.NumberBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

/**
 * Read-only view over an immutable adventure tag with no put methods, whereas the game's compound
 * can be changed in place.
 */
public class class_2487 {
    private final CompoundBinaryTag tag;

    public class_2487() { this(CompoundBinaryTag.empty()); }

    public class_2487(CompoundBinaryTag tag) { this.tag = tag; }

    public Set<String> method_10541() { return tag.keySet(); }
    public boolean method_10545(String key) { return tag.get(key) != null; }
    public Optional<Integer> method_10550(String key) { return asInt(tag.get(key)); }
    public Optional<class_2499> method_10554(String key) { return tag.get(key) instanceof ListBinaryTag list ? Optional.of(new class_2499(list)) : Optional.empty(); }
    public Optional<class_2487> method_10562(String key) { return tag.get(key) instanceof CompoundBinaryTag c ? Optional.of(new class_2487(c)) : Optional.empty(); }
    public String method_68564(String key, String fallback) { return tag.get(key) instanceof StringBinaryTag s ? s.value() : fallback; }

    static Optional<Integer> asInt(BinaryTag tag) { return tag instanceof NumberBinaryTag number ? Optional.of(number.intValue()) : Optional.empty(); }
}
