// Stand-in for the game's ServerWorld (net.minecraft.class_3218): ticks its entities and counts the particles spawned.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final Map<String, Integer> particles = new TreeMap<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) { super(server, key); }

    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(particle.name(), count, Integer::sum);
        return count;
    }

    /** The particles spawned since the last call, by type. */
    public Map<String, Integer> takeParticles() {
        Map<String, Integer> taken = new TreeMap<>(particles);
        particles.clear();
        return taken;
    }

    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
    }
}
