// Stand-in for the game's GoalSelector (net.minecraft.class_1355): each tick stops goals that may not go on, starts
// those that can, a lower priority number taking a control from a higher one, then ticks the running goals.
package net.minecraft;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }

    public void method_6280(class_1352 goal) {
        goals.stream().filter(entry -> entry.method_19058() == goal && entry.running).forEach(class_4135::stop);
        goals.removeIf(entry -> entry.method_19058() == goal);
    }

    public Set<class_4135> method_35115() { return goals; }

    /**
     * Disabled controls are not kept here, while the game's selector also stops and skips goals
     * that use a disabled control.
     */
    public void tick() {
        List<class_4135> byPriority = goals.stream().sorted(Comparator.comparingInt(entry -> entry.priority)).toList();
        for (class_4135 entry : byPriority) {
            if (entry.running && !entry.method_19058().method_6266()) {
                entry.stop();
            }
        }
        for (class_4135 entry : byPriority) {
            if (entry.running || blocked(entry) || !entry.method_19058().method_6264()) {
                continue;
            }
            goals.stream().filter(other -> other.running && shareControl(other, entry)).toList().forEach(class_4135::stop);
            entry.start();
        }
        for (class_4135 entry : byPriority) {
            if (entry.running) {
                entry.method_19058().method_6268();
            }
        }
    }

    private boolean blocked(class_4135 entry) {
        return goals.stream().anyMatch(other -> other.running && other.priority <= entry.priority && shareControl(other, entry));
    }

    private static boolean shareControl(class_4135 a, class_4135 b) {
        return a.method_19058().getControls().stream().anyMatch(b.method_19058().getControls()::contains);
    }
}
