/*
 * Client-side setup for the gnome entity: registers GnomeModel.LAYER with the model data from
 * GnomeModel.getTexturedModelData, then binds the ModEntities.GNOME entity type to a GnomeRenderer
 * factory.
 */
package com.example.gnomebuilders;

import com.example.gnomebuilders.entity.client.GnomeModel;
import com.example.gnomebuilders.entity.client.GnomeRenderer;
import com.example.gnomebuilders.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class GnomeBuildersClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(GnomeModel.LAYER, GnomeModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.GNOME, GnomeRenderer::new);
    }
}
