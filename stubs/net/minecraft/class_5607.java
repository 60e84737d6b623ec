// Stand-in for the game's TexturedModelData (net.minecraft.class_5607).
package net.minecraft;

public class class_5607 {
    private final class_5609 data;
    private final int textureWidth, textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.data = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) { return new class_5607(data, textureWidth, textureHeight); }

    /**
     * Ignores the stored texture size, which the game passes into baking to map the cuboids' UVs.
     */
    public class_630 createModel() { return data.method_32111().bake(); }
}
