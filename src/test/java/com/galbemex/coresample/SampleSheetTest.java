package com.galbemex.coresample;

import com.galbemex.coresample.client.screen.SampleTubeScreen;
import com.galbemex.coresample.data.BlockCountEntry;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.data.DepthBandReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.GuiGraphicsExtractor.Kind;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

final class SampleSheetTest extends GameTestSupport {
    private static final int TOP = (Minecraft.GUI_HEIGHT - 178) / 2;

    private static Minecraft read(Minecraft mc, ItemStack stack) {
        use(mc, stack, null);
        assertTrue(mc.screen instanceof SampleTubeScreen);
        return mc;
    }

    @Test
    void rightClickedSheetShowsBandPagesWithNavigation() {
        Minecraft mc = placeSampler();
        for (int x = 0; x < 3; x++) {
            put(mc, "iron_ore", x, -10, 0);
        }
        ItemStack sheet = sample(mc);
        read(mc, sheet);
        assertTrue(texts(mc).containsAll(List.of("Core Sample Report", "Band 1 / 6", "Y 63 to 42", "Chunk 0, 0",
                "Total ore: 0.00%", "No ores found", "Next >", "B1 1/1")));
        assertFalse(texts(mc).contains("< Prev"));
        for (int page = 0; page < 3; page++) {
            assertTrue(click(mc, "Next >"));
        }
        // Band 4 covers layers 64 to 85 below Y 63: 22 layers of 256 positions.
        String share = String.format(Locale.ROOT, "%.2f%%", 3 * 100.0 / (22 * 256));
        assertTrue(texts(mc).containsAll(List.of("Band 4 / 6", "Y -1 to -22", "Total ore: " + share,
                "- Iron Ore: " + share, "< Prev", "B4 1/1")));
        assertTrue(click(mc, "< Prev"));
        assertTrue(texts(mc).contains("Band 3 / 6"));
        read(mc, sheet(1));
        assertTrue(texts(mc).containsAll(List.of("Core Sample Sheet", "Blank sheet")));
        assertFalse(texts(mc).contains("Next >"));
    }

    @Test
    void longBandContinuesOnPagesAndBandlessReportShowsLegacyLine() {
        List<BlockCountEntry> ores = new ArrayList<>();
        for (int index = 0; index < 20; index++) {
            ores.add(new BlockCountEntry(Identifier.fromNamespaceAndPath("coresample", "test_ore_" + index), index + 1));
        }
        List<DepthBandReport> bands = List.of(new DepthBandReport(0, 63, 0, 16384, 16384, 217, List.of(), 0, ores, 7),
                new DepthBandReport(1, -1, -64, 16384, 16384, 0, List.of(), 0, List.of(), 0));
        Minecraft mc = read(new Minecraft(stoneWorld()), filled(report(bands, 1)));
        List<String> lines = new ArrayList<>();
        List<String> indicators = new ArrayList<>();
        do {
            for (Drawn text : drawn(mc, Kind.TEXT)) {
                if (text.y() < TOP + 164) {
                    assertTrue(text.y() + 9 <= TOP + 154, "past the page: " + text);
                    lines.add(text.text());
                } else if (text.text().startsWith("B")) {
                    indicators.add(text.text());
                }
            }
        } while (click(mc, "Next >"));
        // 6 ore lines fit under the first header, 8 under each continuation header.
        assertEquals(List.of("B1 1/3", "B1 2/3", "B1 3/3", "B2 1/1"), indicators);
        assertEquals(2, lines.stream().filter("Ores (continued):"::equals).count());
        for (int index = 0; index < 20; index++) {
            String line = "- Test Ore " + index + ": " + (index + 1);
            assertEquals(1, lines.stream().filter(line::equals).count());
        }
        assertTrue(lines.containsAll(List.of("Chunk 1, -1", "Total ore: 217", "Other ores: 7", "No ores found")));
        read(mc, filled(report(List.of(), 0)));
        assertTrue(String.join(" ", texts(mc)).contains("This report has no depth bands."));
        assertFalse(texts(mc).contains("Next >"));
    }

    @Test
    void sheetNameAndTooltipFollowItsReport() {
        stoneWorld();
        assertEquals(List.of("Core Sample Sheet", "Blank: feed it to a Core Sampler", "Right-click to read"), tooltip(sheet(1)));
        assertEquals(List.of("Core Sample Report", "Holds a core sample report", "Right-click to read"),
                tooltip(filled(report(List.of(), 0))));
    }

    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void reportCodecsRoundTripAndFillDefaults() {
        List<BlockCountEntry> counts = List.of(new BlockCountEntry(Identifier.withDefaultNamespace("stone"), 55));
        DepthBandReport band = new DepthBandReport(0, 63, 0, 64, 60, 3, counts, 2, counts, 1);
        CoreSampleReport report = report(List.of(band), 1);
        Map<?, ?> data = new HashMap<>((Map<?, ?>) CoreSampleReport.CODEC.encode(report));
        assertEquals(report, CoreSampleReport.CODEC.decode(data));
        data.keySet().removeAll(List.of("depth_bands", "display_mode"));
        assertEquals(report(List.of(), 0), CoreSampleReport.CODEC.decode(data));
        Map<?, ?> bandData = new HashMap<>((Map<?, ?>) DepthBandReport.CODEC.encode(band));
        bandData.keySet().removeAll(List.of("other_host_positions", "other_ore_positions"));
        assertEquals(new DepthBandReport(0, 63, 0, 64, 60, 3, counts, 0, counts, 0), DepthBandReport.CODEC.decode(bandData));
        assertEquals(List.of(1, 0, 0, 0, 0), List.of(CoreSampleReport.normalizeDisplayMode(1), CoreSampleReport.normalizeDisplayMode(2),
                CoreSampleReport.normalizeDisplayMode(-1), report(List.of(), 5).displayMode(), report.withDisplayMode(3).displayMode()));
    }
}
