/*
 * Checks what players see: the sampler menu's status text and progress bar, the mode buttons,
 * shift-click moves, the paged report reader with navigation and continued ore lists, sheet
 * tooltips, and the renderer's paper model. Screens are read through the GUI draw list, and clicks
 * land on drawn labels. The renderer checks compare paper positions across the sheet feed states.
 */
package com.galbemex.coresample;

import com.galbemex.coresample.block.CoreSamplerBlock;
import com.galbemex.coresample.block.CoreSamplerBlock.SheetFeedState;
import com.galbemex.coresample.data.BlockCountEntry;
import com.galbemex.coresample.data.DepthBandReport;
import com.galbemex.coresample.item.SampleTubeItem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.GuiGraphicsExtractor.Kind;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector.ModelPartSubmit;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

final class ScreenTest extends GameTestSupport {
    private static Minecraft openMenu() {
        Minecraft mc = placeSampler();
        // Using the sampler with an empty hand opens its menu screen.
        use(mc, ItemStack.EMPTY, SAMPLER);
        return mc;
    }

    private static List<Integer> progressBar(Minecraft mc) {
        // Only fills in the bar's green colour are counted, and each width is returned; the full
        // bar is 124 wide.
        return drawn(mc, Kind.FILL).stream().filter(fill -> fill.color() == 0xFF5E9E55).map(Drawn::width).toList();
    }

    @Test
    void emptyHandOpensScreenWithStatusDepthAndProgress() {
        Minecraft mc = openMenu();
        assertTrue(texts(mc).containsAll(List.of("Core Sampler", "Status: idle", "Sample sheet", "%", "Num")));
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.WRITING);
        ticks(mc, 16);
        // 16 ticks of 512 positions: a quarter of the column, 32 layers below Y 63.
        assertTrue(texts(mc).containsAll(List.of("Status: sampling 25%", "Depth: Y 31")));
        // A quarter of the 124-wide bar is 31.
        assertEquals(List.of(124 / 4), progressBar(mc));
        tickUntil(mc, SheetFeedState.READY);
        assertTrue(texts(mc).contains("Status: complete"));
        assertEquals(List.of(124), progressBar(mc));
    }

    @Test
    void modeButtonsSetNewReportsAndRewriteFinishedOne() {
        Minecraft mc = openMenu();
        // Num sets the mode for reports written afterwards. Clicking % later rewrites the finished
        // report in place to mode 0.
        assertTrue(click(mc, "Num"));
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.READY);
        assertEquals(1, report(inside(mc)).displayMode());
        assertTrue(click(mc, "%"));
        assertEquals(0, report(inside(mc)).displayMode());
    }

    @Test
    void shiftClickMovesBlankSheetInAndReportOutButNeverReportIn() {
        Minecraft mc = openMenu();
        Inventory inventory = mc.player.getInventory();
        inventory.setItem(9, sheet(2));
        // Menu slot 1 maps to inventory slot 9 here. One of the two sheets moves into the sampler,
        // because it holds only one.
        mc.serverPlayer.containerMenu.quickMoveStack(mc.serverPlayer, 1);
        assertEquals(1, inventory.getItem(9).getCount());
        tickUntil(mc, SheetFeedState.READY);
        mc.serverPlayer.containerMenu.quickMoveStack(mc.serverPlayer, 0);
        // Moves out of the sampler fill the last menu slot, hotbar slot 8, first.
        assertTrue(SampleTubeItem.hasReport(inventory.getItem(8)));
        // Shift-clicking the report back from slot 36 must not feed it, so the sampler stays
        // empty.
        mc.serverPlayer.containerMenu.quickMoveStack(mc.serverPlayer, 36);
        assertFalse(sampler(mc).hasSampleSheet());
    }

    @Test
    void rightClickedReportShowsBandPagesWithNavigation() {
        Minecraft mc = placeSampler();
        put(mc, "iron_ore", 0, -10);
        // The copy of the finished sheet is used in the air, which opens the report reader at band
        // 1.
        use(mc, sample(mc), null);
        assertTrue(texts(mc).containsAll(List.of("Core Sample Report", "Band 1 / 6", "Y 63 to 42", "Chunk 0, 0", "No ores found", "B1 1/1")));
        for (int page = 0; page < 3; page++) {
            // Three Next clicks go from band 1 to band 4.
            assertTrue(click(mc, "Next >"));
        }
        // Band 4 covers 22 layers of 256 positions.
        String share = String.format(Locale.ROOT, "%.2f%%", 100.0 / (22 * 256));
        assertTrue(texts(mc).containsAll(List.of("Band 4 / 6", "Y -1 to -22", "- Iron Ore: " + share, "B4 1/1")));
        assertTrue(click(mc, "< Prev"));
        assertTrue(texts(mc).contains("Band 3 / 6"));
        // A blank sheet used in the air opens a reader that shows only the blank-sheet text.
        use(mc, sheet(1), null);
        assertTrue(texts(mc).containsAll(List.of("Core Sample Sheet", "Blank sheet")));
    }

    @Test
    void longBandContinuesOnPagesAndBandlessReportShowsLegacyLine() {
        // Twenty ores with counts 1 to 20. This is more than one page holds, so the band spills
        // onto further pages.
        List<BlockCountEntry> ores = IntStream.range(0, 20)
                .mapToObj(index -> new BlockCountEntry(Identifier.fromNamespaceAndPath("coresample", "test_ore_" + index), index + 1)).toList();
        Minecraft mc = new Minecraft(stoneWorld());
        // Mode 1 shows raw counts, so the last ore (index 19) reads 20.
        use(mc, filled(List.of(new DepthBandReport(0, 63, -64, COLUMN, COLUMN, 210, List.of(), 0, ores, 0)), 1), null);
        List<String> indicators = new ArrayList<>();
        do {
            // The last text drawn is the page indicator. do-while records each page before
            // clicking, and stops once Next is no longer drawn.
            indicators.add(texts(mc).get(texts(mc).size() - 1));
        } while (click(mc, "Next >"));
        assertEquals(List.of("B1 1/3", "B1 2/3", "B1 3/3"), indicators);
        assertTrue(texts(mc).containsAll(List.of("Ores (continued):", "- Test Ore 19: 20")));
        // A report with no bands falls back to a single explanatory line.
        use(mc, filled(List.of(), 0), null);
        assertTrue(String.join(" ", texts(mc)).contains("This report has no depth bands."));
    }

    @Test
    void sheetNameAndTooltipFollowItsReport() {
        assertEquals(List.of("Core Sample Sheet", "Blank: feed it to a Core Sampler", "Right-click to read"), tooltip(sheet(1)));
        assertEquals(List.of("Core Sample Report", "Holds a core sample report", "Right-click to read"), tooltip(filled(List.of(), 0)));
    }

    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    private static ModelPartSubmit paper(Minecraft mc, String texture) {
        // The paper is the first submitted part, and its texture is blank before writing and
        // report afterwards.
        List<ModelPartSubmit> parts = mc.renderBlockEntity(SAMPLER, 0.0F).modelParts;
        assertEquals("coresample:textures/entity/core_sampler_paper_" + texture + ".png", parts.get(0).renderType().texture().toString());
        return parts.get(0);
    }

    private static Vector3f at(ModelPartSubmit part) {
        return part.pose().getTranslation(new Vector3f());
    }

    @Test
    void rendererMovesPaperInWhileInsertingAndOutWhileEjecting() {
        Minecraft mc = placeSampler();
        // Before a sheet is fed, the renderer submits no parts.
        assertEquals(List.of(), mc.renderBlockEntity(SAMPLER, 0.0F).modelParts);
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.INSERTING);
        Vector3f outside = at(paper(mc, "blank"));
        ticks(mc, 20);
        Vector3f halfway = at(paper(mc, "blank"));
        tickUntil(mc, SheetFeedState.WRITING);
        // No paper is drawn while the sheet is inside being written.
        assertEquals(List.of(), mc.renderBlockEntity(SAMPLER, 0.0F).modelParts);
        tickUntil(mc, SheetFeedState.EJECTING);
        Vector3f inside = at(paper(mc, "report"));
        // 20 of the 40 insert ticks: half way in.
        assertTrue(outside.distance(inside) > 0.1F && new Vector3f(outside).add(inside).mul(0.5F).distance(halfway) < 1.0E-4F);
        tickUntil(mc, SheetFeedState.READY);
        ModelPartSubmit ready = paper(mc, "report");
        // Once ejected, the paper rests back at its start position outside the sampler.
        assertTrue(outside.distance(at(ready)) < 1.0E-4F);
        ready.part().visit(new PoseStack(), (pose, path, index, cube) -> {
            for (ModelPart.Polygon polygon : cube.polygons) {
                ModelPart.Vertex[] uv = polygon.vertices();
                // Every face must map the whole texture, with corners at u,v (1,0), (0,0), (0,1)
                // and (1,1).
                assertEquals(List.of(1F, 0F, 0F, 0F, 0F, 1F, 1F, 1F),
                        List.of(uv[0].u(), uv[0].v(), uv[1].u(), uv[1].v(), uv[2].u(), uv[2].v(), uv[3].u(), uv[3].v()));
            }
        });
        // Facing south the paper sits north of the centre; turned east it must sit west, not mirrored east.
        assertTrue(at(ready).z < SAMPLER.getZ() + 0.5F);
        // The facing is changed directly on the block state, with the sheet still in place, so the
        // next render uses the new rotation.
        mc.serverLevel.setBlock(SAMPLER, mc.serverLevel.getBlockState(SAMPLER).setValue(CoreSamplerBlock.FACING, Direction.EAST), 3);
        assertTrue(at(paper(mc, "report")).x < SAMPLER.getX() + 0.5F);
    }
}
