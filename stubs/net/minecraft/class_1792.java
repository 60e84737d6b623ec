// Stand-in for the game's Item (net.minecraft.class_1792) and Item.Settings (class_1793).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) { this.maxCount = settings.maxCount; }

    @Override
    public class_1792 asItem() { return this; }

    public int getMaxCount() { return maxCount; }

    public class_2960 id() { return class_7923.field_41178.getId(this); }

    /**
     * Built from the registry id here; the game takes the key from the item's settings.
     */
    public String getTranslationKey() {
        class_2960 id = id();
        return (class_7923.field_41175.entries().containsKey(id) ? "block." : "item.") + id.namespace() + "." + id.path();
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** The game names the item from this key; here the registry does. */
        public class_1793 method_63686(class_5321<class_1792> key) { return this; }
    }
}
