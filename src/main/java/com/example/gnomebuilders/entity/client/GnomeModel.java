/*
 * Defines the gnome's posable body. getTexturedModelData lays out seven named parts on a 64 by 64
 * texture, and the constructor takes those parts back out of the baked root by the same names.
 * method_2819 then sets their rotations from a GnomeRenderState on each call. The part names are
 * the only link between layout and lookup, so renaming one in a single place breaks the
 * constructor.
 */
package com.example.gnomebuilders.entity.client;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class GnomeModel extends class_583<GnomeRenderState> {
	/**
	 * Layer key the renderer hands to its context to get the baked root for this model.
	 */
	public static final class_5601 LAYER =
			new class_5601(class_2960.method_60655("gnomebuilders", "gnome"), "main");

	private final class_630 head;
	private final class_630 hat;
	private final class_630 body;
	private final class_630 rightArm;
	private final class_630 leftArm;
	private final class_630 rightLeg;
	private final class_630 leftLeg;

	public GnomeModel(class_630 root) {
		super(root);

		this.head = root.method_32086("head");
		this.hat = root.method_32086("hat");
		this.body = root.method_32086("body");
		this.rightArm = root.method_32086("right_arm");
		this.leftArm = root.method_32086("left_arm");
		this.rightLeg = root.method_32086("right_leg");
		this.leftLeg = root.method_32086("left_leg");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 modelPartData = modelData.method_32111();

		// The head box spans 8 units upward from its pivot at y 10, so it occupies y 2 to 10 and
		// sits on top of the body.
		modelPartData.method_32117(
				"head",
				class_5606.method_32108()
						.method_32101(0, 0)
						.method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, class_5605.field_27715),
				class_5603.method_32090(0.0F, 10.0F, 0.0F)
		);

		// The hat has no box, only a pivot equal to the head's, and method_2819 gives it the
		// head's rotation.
		modelPartData.method_32117(
				"hat",
				class_5606.method_32108(),
				class_5603.method_32090(0.0F, 10.0F, 0.0F)
		);

		// The body spans y 10 to 18 and x -4 to 4, which the limb positions below line up against.
		modelPartData.method_32117(
				"body",
				class_5606.method_32108()
						.method_32101(16, 20)
						.method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 8.0F, 4.0F, class_5605.field_27715),
				class_5603.method_32090(0.0F, 10.0F, 0.0F)
		);

		// The box runs x -2 to 1 around pivot x -5, so it covers -7 to -4 and meets the body's
		// edge; the pivot at y 10 is the shoulder it swings from.
		modelPartData.method_32117(
				"right_arm",
				class_5606.method_32108()
						.method_32101(41, 19)
						.method_32098(-2.0F, 0.0F, -2.0F, 3.0F, 8.0F, 4.0F, class_5605.field_27715),
				class_5603.method_32090(-5.0F, 10.0F, 0.0F)
		);

		// Mirror of the right arm: -1 to 2 around x 5 covers 4 to 7.
		modelPartData.method_32117(
				"left_arm",
				class_5606.method_32108()
						.method_32101(34, 51)
						.method_32098(-1.0F, 0.0F, -2.0F, 3.0F, 8.0F, 4.0F, class_5605.field_27715),
				class_5603.method_32090(5.0F, 10.0F, 0.0F)
		);

		// Legs pivot at y 18, where the body ends, and are 6 tall, so they reach y 24; this one
		// covers x -4 to -1.
		modelPartData.method_32117(
				"right_leg",
				class_5606.method_32108()
						.method_32101(17, 49)
						.method_32098(-1.0F, 0.0F, -2.0F, 3.0F, 6.0F, 4.0F, class_5605.field_27715),
				class_5603.method_32090(-3.0F, 18.0F, 0.0F)
		);

		modelPartData.method_32117(
				"left_leg",
				class_5606.method_32108()
						.method_32101(1, 17)
						.method_32098(-2.0F, 0.0F, -2.0F, 3.0F, 6.0F, 4.0F, class_5605.field_27715),
				class_5603.method_32090(3.0F, 18.0F, 0.0F)
		);

		// 64 by 64 is the texture size that the UV offsets above index into.
		return class_5607.method_32110(modelData, 64, 64);
	}

	@Override
	public void method_2819(GnomeRenderState state) {
		super.method_2819(state);

		float limbSwing = state.field_53450;
		float limbSwingAmount = state.field_53451;
		// degrees to radians
		float headYaw = state.field_53447 * 0.017453292F;
		// For example, a yaw of 90 degrees becomes 90 times 0.017453292, about 1.571 radians.
		float headPitch = state.field_53448 * 0.017453292F;

		this.head.field_3675 = headYaw;
		this.head.field_3654 = headPitch;
		this.head.field_3674 = 0.0F;

		this.hat.field_3675 = headYaw;
		this.hat.field_3654 = headPitch;
		this.hat.field_3674 = 0.0F;

		// Every angle of every part is written on each call, so the pose never depends on what an
		// earlier call left behind.
		this.body.field_3654 = 0.0F;
		this.body.field_3675 = 0.0F;
		this.body.field_3674 = 0.0F;

		// Arms and legs share one cosine of the walk progress, and adding pi flips its sign. Each
		// arm therefore swings opposite its partner and opposite the leg on its side. With
		// progress 0 and amount 1: right arm -1.1, left arm 1.1, right leg 1.2, left leg -1.2. An
		// amount of 0 leaves every limb straight.
		this.rightArm.field_3654 = class_3532.method_15362(limbSwing * 0.6662F + (float) Math.PI) * 1.1F * limbSwingAmount;
		this.leftArm.field_3654 = class_3532.method_15362(limbSwing * 0.6662F) * 1.1F * limbSwingAmount;

		this.rightArm.field_3675 = 0.0F;
		this.leftArm.field_3675 = 0.0F;
		this.rightArm.field_3674 = 0.0F;
		this.leftArm.field_3674 = 0.0F;

		this.rightLeg.field_3654 = class_3532.method_15362(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
		this.leftLeg.field_3654 = class_3532.method_15362(limbSwing * 0.6662F + (float) Math.PI) * 1.2F * limbSwingAmount;

		this.rightLeg.field_3675 = 0.0F;
		this.leftLeg.field_3675 = 0.0F;
		this.rightLeg.field_3674 = 0.0F;
		this.leftLeg.field_3674 = 0.0F;
	}
}
