// Stand-in for the game's ItemStack (net.minecraft.class_1799): an item and a count.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    /** A stack as its item id and count. */
    public static final Codec<class_1799> field_24671 = Codec.of(stack -> List.of(stack.item.id().toString(), stack.count),
            data -> new class_1799(class_7923.field_41178.method_63535(class_2960.method_12829((String) ((List<?>) data).get(0))), (Integer) ((List<?>) data).get(1)));

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * The game gives air for any empty stack; this returns the held item, or null.
     */
    public class_1792 getItem() { return item; }
    public boolean method_7960() { return item == null || count <= 0 || item == class_2246.field_10124.asItem(); }
    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; }
    /**
     * A count-zero stack still matches its item here, unlike in the game.
     */
    public static boolean method_31577(class_1799 a, class_1799 b) { return a.item == b.item; }
    public int method_7914() { return item == null ? 64 : item.getMaxCount(); }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); }
    public class_2561 method_7964() { return class_2561.method_43471(item.getTranslationKey()); }

    @Override
    public String toString() { return method_7960() ? "empty" : count + " " + item.id(); }
}
