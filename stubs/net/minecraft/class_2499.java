// Stand-in for the game's NbtList (net.minecraft.class_2499), over adventure-nbt's list tag.
package net.minecraft;

import java.util.Optional;

import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class class_2499 {
    private final ListBinaryTag tag;

    public class_2499() { this(ListBinaryTag.empty()); }

    public class_2499(ListBinaryTag tag) { this.tag = tag; }

    public int size() { return tag.size(); }
    /**
     * A negative index is not caught here and reaches the wrapped list's get, while the game's
     * list gives empty for it.
     */
    public Optional<Integer> method_10600(int index) { return index < tag.size() ? class_2487.asInt(tag.get(index)) : Optional.empty(); }
    public Optional<class_2487> method_10602(int index) {
        return index < tag.size() && tag.get(index) instanceof CompoundBinaryTag c ? Optional.of(new class_2487(c)) : Optional.empty();
    }
}
