// Stand-in for the game's Identifier (net.minecraft.class_2960): namespace:path with value equality.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** "path" means minecraft:path; null where the text is not a valid id. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        class_2960 parsed = colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
        return parsed.namespace.matches("[a-z0-9_.-]+") && parsed.path.matches("[a-z0-9_./-]+") ? parsed : null;
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
