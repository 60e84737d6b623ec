// Stand-in for the game's EntityRendererFactory (net.minecraft.class_5617) and its Context (class_5618), which bakes
// model layers from the TexturedModelData registered for them.
package net.minecraft;

import java.util.Map;
import java.util.function.Supplier;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    class class_5618 {
        private final Map<class_5601, ? extends Supplier<class_5607>> layers;

        public class_5618(Map<class_5601, ? extends Supplier<class_5607>> layers) { this.layers = layers; }

        public class_630 method_32167(class_5601 layer) {
            Supplier<class_5607> data = layers.get(layer);
            if (data == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            return data.get().createModel();
        }
    }
}
