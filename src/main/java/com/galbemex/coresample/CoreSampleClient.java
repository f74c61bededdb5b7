/*
 * Client-only mod entry point that, when built with the mod event bus, installs the real
 * sheet-screen opener into the shared bridge and subscribes three registration handlers. The bus
 * later calls those handlers with their matching events to bind the sampler menu type to its
 * screen, register the paper model's layer definition and attach the block-entity renderer.
 */
package com.galbemex.coresample;

import com.galbemex.coresample.client.CoreSampleClientHooks;
import com.galbemex.coresample.client.render.CoreSamplerPaperModel;
import com.galbemex.coresample.client.render.CoreSamplerRenderer;
import com.galbemex.coresample.client.screen.CoreSamplerScreen;
import com.galbemex.coresample.registry.ModBlockEntities;
import com.galbemex.coresample.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-side setup for menu screens and block entity renderers.
 */
@Mod(value = "coresample", dist = Dist.CLIENT)
public final class CoreSampleClient {
    public CoreSampleClient(IEventBus modEventBus) {
        // Installing here means common code calling ClientBridge opens the screen on the client,
        // while a dedicated server never loads this class and keeps the no-op opener.
        ClientBridge.installCoreSampleSheetScreenOpener(CoreSampleClientHooks::openCoreSampleSheetScreen);
        modEventBus.addListener(this::registerMenuScreens);
        modEventBus.addListener(this::registerLayerDefinitions);
        modEventBus.addListener(this::registerRenderers);
    }

    private void registerMenuScreens(RegisterMenuScreensEvent event) {
        // Binds the sampler menu type to its screen constructor, so a menu opened by the server
        // shows CoreSamplerScreen on this client.
        event.register(ModMenus.CORE_SAMPLER.get(), CoreSamplerScreen::new);
    }

    private void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CoreSamplerPaperModel.LAYER, CoreSamplerPaperModel::createLayer);
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.CORE_SAMPLER.get(), CoreSamplerRenderer::new);
    }
}
