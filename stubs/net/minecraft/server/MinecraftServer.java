// Stand-in for the game's server (net.minecraft.server.MinecraftServer): one flat overworld, its tick, and a restart
// that saves every entity but the players, fires the stop and start events, and loads them again.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    /**
     * Creates only the overworld; the game also loads the nether and the end.
     */
    public MinecraftServer() { worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD)); }

    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 getOverworld() { return worlds.get(class_1937.OVERWORLD); }

    /**
     * Fires only SERVER_STARTED; the game fires SERVER_STARTING first.
     */
    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }

    public void tick() {
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
    }

    /**
     * The game has no restart; this saves non-player entities and reloads them into the same world
     * objects.
     */
    public void restart() {
        Map<class_3218, List<Map<String, Object>>> saved = new LinkedHashMap<>();
        for (class_3218 world : worlds.values()) {
            List<Map<String, Object>> entities = new ArrayList<>();
            for (class_1297 entity : world.getEntities()) {
                if (!(entity instanceof class_1657)) {
                    class_11372 view = new class_11372();
                    entity.writeData(view);
                    entities.add(view.data());
                }
            }
            world.getEntities().removeIf(entity -> !(entity instanceof class_1657));
            saved.put(world, entities);
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
        start();
        saved.forEach((world, entities) -> entities.forEach(data -> {
            class_1297 entity = class_7923.field_41177.method_63535(class_2960.method_12829((String) data.get("id"))).method_5883(world, class_3730.LOAD);
            entity.readData(new class_11368(data));
            world.method_8649(entity);
        }));
    }
}
