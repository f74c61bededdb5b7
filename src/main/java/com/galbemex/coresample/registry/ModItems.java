/*
 * Registers two items through a deferred item registry: a plain block item for the core sampler
 * block, and a SampleTubeItem; register attaches the registry to the mod event bus.
 */
package com.galbemex.coresample.registry;

import com.galbemex.coresample.item.SampleTubeItem;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("coresample");

    public static final DeferredItem<BlockItem> CORE_SAMPLER = ITEMS.registerSimpleBlockItem(
            "core_sampler",
            ModBlocks.CORE_SAMPLER
    );

    /**
     * The field is named CORE_SAMPLE_SHEET but its registry id is "sample_tube"; the creative tab
     * refers to it through this field.
     */
    public static final DeferredItem<SampleTubeItem> CORE_SAMPLE_SHEET = ITEMS.registerItem(
            "sample_tube",
            SampleTubeItem::new
    );

    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
