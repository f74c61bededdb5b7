/*
 * Holds a static callback that common code calls to open the sample sheet screen; it does nothing
 * until client setup installs a real opener.
 */
package com.galbemex.coresample;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

/**
 * Keeps client-only screen opener references out of common-side classes.
 */
public final class ClientBridge {
    private static Consumer<ItemStack> coreSampleSheetScreenOpener = stack -> {
    };

    private ClientBridge() {
    }

    public static void installCoreSampleSheetScreenOpener(Consumer<ItemStack> opener) {
        coreSampleSheetScreenOpener = Objects.requireNonNull(opener);
    }

    public static void openCoreSampleSheetScreen(ItemStack stack) {
        // The opener receives a copy, so whatever it does to the stack cannot change the caller's
        // stack.
        coreSampleSheetScreenOpener.accept(stack.copy());
    }
}
