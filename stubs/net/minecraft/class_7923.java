// Stand-in for the game's Registries (net.minecraft.class_7923). Loading it loads the vanilla blocks, items and
// entity types into the registries, as the game's bootstrap does.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>("air");
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>("pig");
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air");
    public static final class_2378<class_1761> field_44687 = new class_2378<>();

    static {
        for (String name : new String[] {"class_2246", "class_1802", "class_1299"}) {
            try {
                Class.forName("net.minecraft." + name);
            } catch (ClassNotFoundException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    private class_7923() {
    }
}
