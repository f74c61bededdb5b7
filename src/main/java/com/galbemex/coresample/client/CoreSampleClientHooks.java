/*
 * Opens the sheet screen for a given stack by replacing the client's current screen with a new
 * SampleTubeScreen.
 */
package com.galbemex.coresample.client;

import com.galbemex.coresample.client.screen.SampleTubeScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only screen openers, reached through {@link com.galbemex.coresample.ClientBridge}.
 */
public final class CoreSampleClientHooks {
    private CoreSampleClientHooks() {
    }

    public static void openCoreSampleSheetScreen(ItemStack stack) {
        Minecraft.getInstance().setScreen(new SampleTubeScreen(stack));
    }
}
