/*
 * Registers one creative inventory tab, "core_sample", placed after the combat tab and titled by
 * the itemGroup.coresample translation key. It shows the sample tube as its icon and lists the
 * sampler block item and the sample tube. The tab is created through a deferred registry that
 * register attaches to the mod event bus.
 */
package com.galbemex.coresample.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "coresample");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CORE_SAMPLE_TAB = CREATIVE_TABS.register(
            "core_sample",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.coresample"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ModItems.CORE_SAMPLE_SHEET.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Entries appear in the tab in the order they are accepted here.
                        output.accept(ModItems.CORE_SAMPLER.get());
                        output.accept(ModItems.CORE_SAMPLE_SHEET.get());
                    })
                    .build()
    );

    private ModCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        CREATIVE_TABS.register(modEventBus);
    }
}
