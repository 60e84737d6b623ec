/*
 * Render state plus the gnome's role, which stays BUILDER until the renderer copies in the
 * entity's role.
 */
package com.example.gnomebuilders.entity.client;

import com.example.gnomebuilders.entity.GnomeRole;

import net.minecraft.class_10042;

public class GnomeRenderState extends class_10042 {
	public GnomeRole role = GnomeRole.BUILDER;
}
