/*
 * Registers one item data component type, "core_sample", which holds a CoreSampleReport. Because
 * it is persistent, the value is saved with the item stack and read back through
 * CoreSampleReport.CODEC. register must be called with the mod event bus before the holder can
 * resolve.
 */
package com.galbemex.coresample.registry;

import com.galbemex.coresample.data.CoreSampleReport;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "coresample");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CoreSampleReport>> CORE_SAMPLE =
            DATA_COMPONENTS.registerComponentType(
                    "core_sample",
                    builder -> builder.persistent(CoreSampleReport.CODEC)
            );

    private ModDataComponents() {
    }

    public static void register(IEventBus modEventBus) {
        DATA_COMPONENTS.register(modEventBus);
    }
}
