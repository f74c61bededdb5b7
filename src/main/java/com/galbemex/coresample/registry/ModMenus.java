/*
 * Registers one menu type, "core_sampler", through a deferred registry attached to the mod event
 * bus by register.
 */
package com.galbemex.coresample.registry;

import com.galbemex.coresample.menu.CoreSamplerMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "coresample");

    /**
     * IMenuTypeExtension.create takes a factory that also receives the extra data buffer sent when
     * the menu opens on the client, so CoreSamplerMenu::new must accept that buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CoreSamplerMenu>> CORE_SAMPLER =
            MENUS.register("core_sampler", () -> IMenuTypeExtension.create(CoreSamplerMenu::new));

    private ModMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
