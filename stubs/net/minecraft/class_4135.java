// Stand-in for the game's PrioritizedGoal (net.minecraft.class_4135): a goal, its priority and whether it runs.
package net.minecraft;

public class class_4135 {
    final int priority;
    private final class_1352 goal;
    boolean running;

    class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public class_1352 method_19058() { return goal; }

    void start() {
        running = true;
        goal.method_6269();
    }

    void stop() {
        running = false;
        goal.stop();
    }
}
