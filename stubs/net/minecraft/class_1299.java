// Stand-in for the game's EntityType (net.minecraft.class_1299) and its factory (class_4049), with the vanilla types
// the console host summons.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1452> PIG = vanilla("pig", class_1452::new, 0.9F, 0.9F);
    public static final class_1299<class_10730> COW = vanilla("cow", class_10730::new, 0.9F, 1.4F);
    public static final class_1299<class_1472> SHEEP = vanilla("sheep", class_1472::new, 0.9F, 1.3F);
    public static final class_1299<class_1463> RABBIT = vanilla("rabbit", class_1463::new, 0.4F, 0.5F);
    public static final class_1299<class_1428> CHICKEN = vanilla("chicken", class_1428::new, 0.4F, 0.7F);
    public static final class_1299<class_6053> GOAT = vanilla("goat", class_6053::new, 0.9F, 1.3F);
    public static final class_1299<class_1588> ZOMBIE = vanilla("zombie", class_1588::new, 0.6F, 1.95F);
    public static final class_1299<class_1542> ITEM = vanilla("item", class_1542::new, 0.25F, 0.25F);
    public static final class_1299<class_1667> ARROW = vanilla("arrow", class_1667::new, 0.5F, 0.5F);
    public static final class_1299<class_3222> PLAYER = vanilla("player", null, 0.6F, 1.8F);

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), new class_1299<>(factory, class_4048.method_18385(width, height)));
    }

    /**
     * There is no feature-flag check here, while the game's EntityType gives null for a type that
     * is not enabled in the world.
     */
    public T method_5883(class_1937 world, class_3730 reason) { return factory == null ? null : factory.create(this, world); }
    public class_4048 getDimensions() { return dimensions; }
    public class_2960 id() { return class_7923.field_41177.getId(this); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
