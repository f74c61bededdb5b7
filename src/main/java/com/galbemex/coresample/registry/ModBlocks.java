/*
 * Queues one block, "core_sampler", in a deferred block registry for the "coresample" namespace,
 * built by the CoreSamplerBlock constructor from the properties below; register attaches the
 * registry to the mod event bus.
 */
package com.galbemex.coresample.registry;

import com.galbemex.coresample.block.CoreSamplerBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("coresample");

    /**
     * Strength gives a destroy time of 4 and explosion resistance of 6, and noOcclusion stops the
     * block from hiding the faces of its neighbours.
     */
    public static final DeferredBlock<CoreSamplerBlock> CORE_SAMPLER = BLOCKS.registerBlock(
            "core_sampler",
            CoreSamplerBlock::new,
            properties -> properties.mapColor(MapColor.METAL)
                    .sound(SoundType.METAL)
                    .strength(4.0F, 6.0F)
                    .noOcclusion()
    );

    private ModBlocks() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
