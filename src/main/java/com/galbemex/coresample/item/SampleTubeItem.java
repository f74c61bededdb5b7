/*
 * Item that acts as a blank sheet or as a filled report, depending on whether its stack holds a
 * CoreSampleReport in the CORE_SAMPLE data component. The static helpers read, write and remove
 * that component. The display name and tooltip switch on the component's presence. Using the item
 * opens the sheet screen on the client side through ClientBridge, handing over the held stack.
 */
package com.galbemex.coresample.item;

import com.galbemex.coresample.ClientBridge;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.registry.ModDataComponents;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class SampleTubeItem extends Item {
    public SampleTubeItem(Properties properties) {
        super(properties);
    }

    /**
     * Presence of the component alone marks the stack as filled; the report's contents are not
     * inspected.
     */
    public static boolean hasReport(ItemStack stack) {
        return stack.get(ModDataComponents.CORE_SAMPLE.get()) != null;
    }

    public static Optional<CoreSampleReport> getReport(ItemStack stack) {
        return Optional.ofNullable(stack.get(ModDataComponents.CORE_SAMPLE.get()));
    }

    public static void setReport(ItemStack stack, CoreSampleReport report) {
        stack.set(ModDataComponents.CORE_SAMPLE.get(), report);
    }

    /**
     * Removing the component turns a filled report back into a blank sheet for naming, tooltips
     * and the sampler slot check.
     */
    public static void clearReport(ItemStack stack) {
        stack.remove(ModDataComponents.CORE_SAMPLE.get());
    }

    @Override
    public Component getName(ItemStack stack) {
        // Same item, two translation keys: the report name when the component is present, the
        // sheet name otherwise.
        return Component.translatable(hasReport(stack) ? "item.coresample.core_sample_report" : "item.coresample.core_sample_sheet");
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
        // The screen is opened only on the client side; the server side does nothing here, yet
        // both sides return SUCCESS.
        if (level.isClientSide()) {
            ClientBridge.openCoreSampleSheetScreen(player.getItemInHand(usedHand));
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> tooltip,
            TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, display, tooltip, tooltipFlag);

        // One status line, gray for blank and green for filled, is followed on every stack by the
        // open hint.
        if (!hasReport(stack)) {
            tooltip.accept(Component.translatable("tooltip.coresample.core_sample_sheet.empty").withStyle(ChatFormatting.GRAY));
        } else {
            tooltip.accept(Component.translatable("tooltip.coresample.core_sample_sheet.filled").withStyle(ChatFormatting.GREEN));
        }

        tooltip.accept(Component.translatable("tooltip.coresample.core_sample_sheet.open_hint").withStyle(ChatFormatting.DARK_GRAY));
    }
}
