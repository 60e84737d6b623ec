// Stand-in for the game's World (net.minecraft.class_1937), with WorldAccess, ModifiableWorld, EntityView, WorldView
// and HeightLimitView folded in: a flat world of grass at y 64 over dirt, the blocks set on it, block entities and
// entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> OVERWORLD = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld"));

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final MinecraftServer server;
    private final class_5321<class_1937> key;

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.method_10264();
        return (y == 64 ? class_2246.field_10219 : y < 64 && y >= method_31607() ? class_2246.field_10566 : class_2246.field_10124).method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Sets the state; a new block drops the old block entity and makes its own. The flags change nothing here. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (pos.method_10264() < method_31607() || pos.method_10264() > method_31600() || old.equals(state)) {
            return false;
        }
        blocks.put(pos, state);
        if (!old.method_27852(state.method_26204())) {
            blockEntities.remove(pos);
            class_2586 blockEntity = state.method_26204().createBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    /**
     * Always sets air and ignores the move flag; the game puts the block of the position's fluid
     * state there, so water stays.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }

    /** The stand-in's blocks do not react to their neighbours. */
    public void method_8408(class_2338 pos, class_2248 block) {
    }

    public MinecraftServer method_8503() { return server; }
    public class_5321<class_1937> method_27983() { return key; }
    /**
     * Fixed at false; in the game it is true on client worlds.
     */
    public boolean method_8608() { return false; }
    public int method_31607() { return -64; }
    public int method_31600() { return 319; }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> getEntities() { return entities; }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> !e.method_31481() && type.isInstance(e) && box.intersects(e.method_5829()))
                .map(type::cast).filter(predicate).toList();
    }

    public class_1657 method_18470(UUID uuid) {
        return method_8390(class_1657.class, new class_238(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7), player -> player.method_5667().equals(uuid))
                .stream().findFirst().orElse(null);
    }
}
