package com.galbemex.coresample;

import com.galbemex.coresample.block.CoreSamplerBlock.SheetFeedState;
import com.galbemex.coresample.item.SampleTubeItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.GuiGraphicsExtractor.Kind;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

final class SamplerMenuTest extends GameTestSupport {
    private static final int LEFT = (Minecraft.GUI_WIDTH - 176) / 2;
    private static final int TOP = (Minecraft.GUI_HEIGHT - 196) / 2;

    private static Minecraft openMenu() {
        Minecraft mc = placeSampler();
        use(mc, ItemStack.EMPTY, SAMPLER);
        return mc;
    }

    private static List<Drawn> progressBar(Minecraft mc) {
        return drawn(mc, Kind.FILL).stream().filter(fill -> fill.color() == 0xFF5E9E55).toList();
    }

    private static Drawn bar(int width) {
        return new Drawn(Kind.FILL, "", LEFT + 10, TOP + 80, width, 4, 0xFF5E9E55);
    }

    private static int modeInSlot(Minecraft mc) {
        return report(mc.player.containerMenu.slots.get(0).getItem()).displayMode();
    }

    // The server side of a shift-click; the next tick sends the slots to the client.
    private static void shiftClick(Minecraft mc, int slot) {
        mc.serverPlayer.containerMenu.quickMoveStack(mc.serverPlayer, slot);
    }

    @Test
    void emptyHandOpensScreenWithStatusDepthProgressAndSheet() {
        Minecraft mc = openMenu();
        assertTrue(texts(mc).containsAll(List.of("Core Sampler", "Inventory", "Status: idle", "Sample sheet", "Mode", "%", "Num")));
        assertEquals(List.of(), progressBar(mc));
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.WRITING);
        ticks(mc, 16);
        // 16 ticks of 512 positions: a quarter of the column, 32 layers below Y 63.
        assertTrue(texts(mc).containsAll(List.of("Status: sampling 25%", "Depth: Y 31")));
        assertEquals(List.of(bar(124 / 4)), progressBar(mc));
        assertTrue(drawn(mc, Kind.ITEM).contains(new Drawn(Kind.ITEM, "1 coresample:sample_tube", LEFT + 116, TOP + 43, 16, 16, -1)));
        tickUntil(mc, SheetFeedState.READY);
        assertTrue(texts(mc).contains("Status: complete"));
        assertEquals(List.of(bar(124)), progressBar(mc));
    }

    @Test
    void modeButtonsSetNewReportsAndRewriteFinishedOne() {
        Minecraft mc = openMenu();
        assertTrue(click(mc, "Num"));
        assertEquals(1, sampler(mc).getReportMode());
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.READY);
        assertEquals(1, modeInSlot(mc));
        assertTrue(click(mc, "%"));
        assertEquals(0, modeInSlot(mc));
    }

    @Test
    void shiftClickMovesBlankSheetInAndReportOutButNeverReportIn() {
        Minecraft mc = openMenu();
        Inventory inventory = mc.player.getInventory();
        inventory.setItem(9, sheet(2));
        shiftClick(mc, 1);
        assertEquals(1, inventory.getItem(9).getCount());
        tickUntil(mc, SheetFeedState.READY);
        shiftClick(mc, 0);
        assertFalse(sampler(mc).hasSampleSheet());
        // Moves out of the sampler fill the last menu slot, hotbar 8, first.
        assertTrue(SampleTubeItem.hasReport(inventory.getItem(8)));
        shiftClick(mc, 36);
        assertFalse(sampler(mc).hasSampleSheet());
        assertTrue(SampleTubeItem.hasReport(inventory.getItem(8)));
    }
}
