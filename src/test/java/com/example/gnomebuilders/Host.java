package com.example.gnomebuilders;

import host.ConsoleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Drives the mod through the console host, as a player typing lines does.
 */
public final class Host {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final ConsoleHost host = new ConsoleHost(new PrintStream(buffer, true, StandardCharsets.UTF_8));

    /** Runs the lines and returns what the host printed for them. */
    public String run(String... lines) {
        buffer.reset();
        for (String line : lines) {
            host.execute(line);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Selects the area from x1 z1 to x2 z2 on the ground (y 64) with the given wand, which the player is given. */
    public String select(String role, int x1, int z1, int x2, int z2) {
        return run("/gnome wand " + role, "use gnomebuilders:" + role + "_wand " + x1 + " 64 " + z1, "use gnomebuilders:" + role + "_wand " + x2 + " 64 " + z2);
    }
}
