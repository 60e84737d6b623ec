// Stand-in for the game's ItemGroup (net.minecraft.class_1761), its Builder (class_7913), entry collector
// (class_7914), entries (class_7704) and display context (class_8128).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entries) {
        this.displayName = displayName;
        this.icon = icon;
        this.entries = entries;
    }

    public class_2561 getDisplayName() { return displayName; }
    /**
     * Calls the supplier on every call, where the game's group calls it once and keeps the stack.
     */
    public class_1799 getIcon() { return icon.get(); }

    /** The items the group shows, collected anew as the game does when the tab opens. */
    public List<class_1792> getItems() {
        List<class_1792> items = new ArrayList<>();
        entries.accept(new class_8128(), item -> items.add(item.asItem()));
        return items;
    }

    /**
     * Empty here; the game's display context carries the enabled features, the operator-tab flag
     * and a registry lookup.
     */
    public static class class_8128 {
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, collector) -> { };

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
    }
}
