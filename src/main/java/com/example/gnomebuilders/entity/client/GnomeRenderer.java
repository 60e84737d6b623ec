/*
 * Draws gnomes with GnomeModel and picks a texture by role. A fresh GnomeRenderState is created,
 * then filled from the entity each frame with the role copied in last. The role then selects one
 * of three textures.
 */
package com.example.gnomebuilders.entity.client;

import com.example.gnomebuilders.entity.GnomeEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class GnomeRenderer extends class_927<GnomeEntity, GnomeRenderState, GnomeModel> {
	private static final class_2960 DEFAULT_TEXTURE =
			class_2960.method_60655("gnomebuilders", "textures/entity/gnome.png");
	private static final class_2960 BUILDER_TEXTURE =
			class_2960.method_60655("gnomebuilders", "textures/entity/gnome_builder.png");
	private static final class_2960 FARMER_TEXTURE =
			class_2960.method_60655("gnomebuilders", "textures/entity/gnome_farmer.png");
	private static final class_2960 HUNTER_TEXTURE =
			class_2960.method_60655("gnomebuilders", "textures/entity/gnome_hunter.png");

	public GnomeRenderer(class_5617.class_5618 context) {
		// Bakes the model from GnomeModel.LAYER; 0.28 is the shadow radius.
		super(context, new GnomeModel(context.method_32167(GnomeModel.LAYER)), 0.28F);
	}

	@Override
	public GnomeRenderState method_55269() {
		return new GnomeRenderState();
	}

	@Override
	public void method_62355(GnomeEntity gnomeEntity, GnomeRenderState state, float tickProgress) {
		super.method_62355(gnomeEntity, state, tickProgress);
		// Runs after super, so the role is added to the state the parent has already filled;
		// method_3885 reads only this field.
		state.role = gnomeEntity.getRole();
	}

	@Override
	public class_2960 method_3885(GnomeRenderState state) {
		return switch (state.role) {
			case BUILDER -> BUILDER_TEXTURE;
			case FARMER -> FARMER_TEXTURE;
			case HUNTER -> HUNTER_TEXTURE;
		};
	}
}
