/*
 * Declares a deferred registry of block entity types in the "coresample" namespace and queues one
 * type, "core_sampler", which builds CoreSamplerBlockEntity instances for the core sampler block.
 * Nothing is created until register attaches the registry to the mod event bus.
 */
package com.galbemex.coresample.registry;

import com.galbemex.coresample.block.entity.CoreSamplerBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "coresample");

    /**
     * The block is fetched with get() inside the supplier, so it is looked up only when the
     * registry runs the supplier, not when this class loads.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoreSamplerBlockEntity>> CORE_SAMPLER =
            BLOCK_ENTITY_TYPES.register("core_sampler", () -> new BlockEntityType<>(
                    CoreSamplerBlockEntity::new,
                    ModBlocks.CORE_SAMPLER.get()
            ));

    private ModBlockEntities() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITY_TYPES.register(modEventBus);
    }
}
