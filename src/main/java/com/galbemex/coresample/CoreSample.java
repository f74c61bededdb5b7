/*
 * Wires the mod up at load. The constructor hands the mod event bus to each of the mod's registry
 * classes and attaches the common config spec to the mod container. It also subscribes
 * registerCapabilities, which later exposes each core sampler block entity's item handler as its
 * block item capability when the bus fires the capability event.
 */
package com.galbemex.coresample;

import com.galbemex.coresample.registry.ModBlockEntities;
import com.galbemex.coresample.registry.ModBlocks;
import com.galbemex.coresample.registry.ModCreativeTabs;
import com.galbemex.coresample.registry.ModDataComponents;
import com.galbemex.coresample.registry.ModItems;
import com.galbemex.coresample.registry.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Common entry point: registers the mod's content, config and capabilities.
 */
@Mod("coresample")
public final class CoreSample {
    public CoreSample(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(this::registerCapabilities);
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face reaches the same handler, the one
        // getItemHandler returns.
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.CORE_SAMPLER.get(),
                (blockEntity, side) -> blockEntity.getItemHandler());
    }
}
