// Stand-in for the game's LivingEntityRenderer (net.minecraft.class_922): fills the state from the entity's head turn
// and limb swing, and poses the model from it.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> {
    private final M model;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() { return model; }

    public abstract class_2960 method_3885(S state);

    @Override
    public void method_62355(T entity, S state, float tickProgress) {
        super.method_62355(entity, state, tickProgress);
        state.field_53447 = entity.headYaw - entity.bodyYaw;
        state.field_53448 = entity.method_36455();
        state.field_53450 = entity.limbSwing;
        state.field_53451 = entity.limbSwingAmount;
    }

    /** What the game does before drawing: pose the model from the state. */
    public void render(S state) { model.method_2819(state); }
}
