/*
 * Checks the core sampler end to end on the simulated game: registration, placement, feeding
 * sheets by hand or through the item capability, the inserting, writing and ejecting stages, and
 * the per-band ore and host counts in the report. It also checks comparator output, drops when the
 * block breaks, and saving. Tests that change Config depend on restoreConfig to put the shared
 * values back afterwards.
 */
package com.galbemex.coresample;

import com.galbemex.coresample.block.CoreSamplerBlock;
import com.galbemex.coresample.block.CoreSamplerBlock.SheetFeedState;
import com.galbemex.coresample.block.entity.CoreSamplerBlockEntity;
import com.galbemex.coresample.data.BlockCountEntry;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.data.DepthBandReport;
import com.galbemex.coresample.item.SampleTubeItem;
import com.galbemex.coresample.registry.ModBlockEntities;
import com.galbemex.coresample.registry.ModBlocks;
import com.galbemex.coresample.registry.ModDataComponents;
import com.galbemex.coresample.registry.ModItems;
import com.galbemex.coresample.registry.ModMenus;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

final class SamplerTest extends GameTestSupport {
    @AfterEach
    void restoreConfig() {
        // Config is one shared instance, so a test that changes the budget, band count or host
        // limit would otherwise alter the tick and band numbers in later tests.
        Config.INSTANCE.scanBudgetPerTick.set(512);
        Config.INSTANCE.depthBandCount.set(6);
        Config.INSTANCE.maxStoredHostEntries.set(0);
    }

    private static BlockCountEntry entry(String block, int count) {
        return new BlockCountEntry(Identifier.withDefaultNamespace(block), count);
    }

    @Test
    void loadingRegistersContentConfigAndCapability() {
        assertSame(Config.SPEC, ModLoader.load(Dist.CLIENT).get("coresample").configs().get(ModConfig.Type.COMMON));
        Identifier sampler = Identifier.parse("coresample:core_sampler");
        // Each registry lookup by id must return the same object the mod's holders hold. Note that
        // the sheet item is registered as sample_tube.
        assertEquals(List.of(ModBlocks.CORE_SAMPLER.get(), ModItems.CORE_SAMPLER.get(), ModBlockEntities.CORE_SAMPLER.get(), ModMenus.CORE_SAMPLER.get(),
                ModItems.CORE_SAMPLE_SHEET.get(), ModDataComponents.CORE_SAMPLE.get()), List.of(BuiltInRegistries.BLOCK.getValue(sampler),
                BuiltInRegistries.ITEM.getValue(sampler), BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(sampler), BuiltInRegistries.MENU.getValue(sampler),
                BuiltInRegistries.ITEM.getValue(Identifier.parse("coresample:sample_tube")),
                BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse("coresample:core_sample"))));
        Minecraft mc = placeSampler();
        // A null side must still expose the block entity's own item handler.
        assertSame(sampler(mc).getItemHandler(), mc.serverLevel.getCapability(Capabilities.Item.BLOCK, SAMPLER, null));
    }

    @Test
    void creativeTabListsSamplerAndSheetWithSheetIcon() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("coresample:core_sample"));
        assertEquals("Core Sample", tab.getDisplayName().getString());
        assertEquals(List.of(ModItems.CORE_SAMPLER.get(), ModItems.CORE_SAMPLE_SHEET.get()),
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false)).stream().map(ItemStack::getItem).toList());
        assertSame(ModItems.CORE_SAMPLE_SHEET.get(), tab.getIconItem().getItem());
    }

    @Test
    void placedSamplerFacesPlayerAndStartsEmpty() {
        Minecraft mc = placeSampler();
        // The player stands south, so the sampler faces back toward the player.
        assertEquals(Direction.SOUTH, mc.serverLevel.getBlockState(SAMPLER).getValue(CoreSamplerBlock.FACING));
        assertEquals(SheetFeedState.EMPTY, sampler(mc).getSheetFeedState());
        assertInstanceOf(CoreSamplerBlockEntity.class, mc.level.getBlockEntity(SAMPLER));
    }

    @Test
    void rightClickFeedsOneBlankSheetOnly() {
        Minecraft mc = placeSampler();
        ItemStack filled = filled(List.of(), 0);
        // A sheet that already holds a report is refused: its count stays 1 and the sampler stays
        // empty.
        use(mc, filled, SAMPLER);
        assertEquals(1, filled.getCount());
        assertFalse(sampler(mc).hasSampleSheet());
        ItemStack sheets = sheet(3);
        use(mc, sheets, SAMPLER);
        // The second use is refused because a sheet is already inside, so 3 sheets drop to 2, not
        // 1.
        use(mc, sheets, SAMPLER);
        assertEquals(2, sheets.getCount());
        sampler(mc).removeSampleSheet();
        mc.player.setCreative(true);
        // In creative mode the sheet is fed without being taken from the stack.
        use(mc, sheets, SAMPLER);
        assertEquals(2, sheets.getCount());
        assertTrue(sampler(mc).hasSampleSheet());
    }

    @Test
    void samplingRunsStagesAndCountsOresPerBand() {
        Minecraft mc = placeSampler();
        // Y -10 lies in band 4 (index 3, Y -1 to -22) and Y -64 in the last band. x 15 is still
        // inside the 0 to 15 chunk column.
        put(mc, "iron_ore", 0, -10);
        put(mc, "iron_ore", 1, -10);
        put(mc, "diamond_ore", 15, -64);
        // Outside the chunk column: not scanned.
        put(mc, "iron_ore", 16, -10);
        use(mc, sheet(1), SAMPLER);
        assertEquals(CoreSamplerBlockEntity.SHEET_INSERT_TICKS, tickUntil(mc, SheetFeedState.WRITING));
        // At the default 512 positions per tick, writing takes 32768 / 512 = 64 ticks.
        assertEquals(COLUMN / 512, tickUntil(mc, SheetFeedState.EJECTING));
        assertEquals(CoreSamplerBlockEntity.SHEET_EJECT_TICKS, tickUntil(mc, SheetFeedState.READY));
        // Distinct sounds are listed in the order first played across one whole feed, write and
        // eject cycle.
        assertEquals(List.of(SoundEvents.PISTON_EXTEND, SoundEvents.DISPENSER_DISPENSE, SoundEvents.STONE_BUTTON_CLICK_ON,
                SoundEvents.AMETHYST_BLOCK_CHIME, SoundEvents.PISTON_CONTRACT, SoundEvents.STONE_BUTTON_CLICK_OFF),
                mc.serverLevel.sounds.stream().map(ServerLevel.Sound::sound).distinct().toList());
        assertEquals(ParticleTypes.POOF, mc.serverLevel.particles.get(0).type());
        List<DepthBandReport> bands = report(inside(mc)).depthBands();
        // With 6 bands over 128 layers, the first band starts at 63, band index 3 runs -1 to -22,
        // and the last ends at -64.
        assertEquals(List.of(63, -1, -22, -64), List.of(bands.get(0).startY(), bands.get(3).startY(), bands.get(3).endY(), bands.get(5).endY()));
        // The two iron ores merge into one entry with count 2.
        assertEquals(List.of(entry("iron_ore", 2)), bands.get(3).ores());
        assertEquals(List.of(entry("diamond_ore", 1)), bands.get(5).ores());
        // Three ore positions in total: the ore at x 16 is not counted.
        assertEquals(3, bands.stream().mapToInt(DepthBandReport::orePositions).sum());
    }

    @Test
    void configSetsBudgetBandsAndHostEntries() {
        Config.INSTANCE.scanBudgetPerTick.set(256);
        Config.INSTANCE.depthBandCount.set(4);
        Config.INSTANCE.maxStoredHostEntries.set(1);
        Minecraft mc = placeSampler();
        put(mc, "deepslate", 0, 40);
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.WRITING);
        // Halving the budget doubles the writing stage: 32768 / 256 = 128 ticks.
        assertEquals(COLUMN / 256, tickUntil(mc, SheetFeedState.EJECTING));
        tickUntil(mc, SheetFeedState.READY);
        List<DepthBandReport> bands = report(inside(mc)).depthBands();
        assertEquals(4, bands.size());
        // The top band holds 32 layers: stone is kept, the one deepslate counts as another host.
        assertEquals(List.of(entry("stone", 32 * 256 - 1)), bands.get(0).hostMaterials());
        assertEquals(1, bands.get(0).otherHostPositions());
    }

    @Test
    void itemCapabilityTakesOnlyBlankSheetAndGivesReport() {
        Minecraft mc = placeSampler();
        ResourceHandler<ItemResource> handler = mc.serverLevel.getCapability(Capabilities.Item.BLOCK, SAMPLER, Direction.UP);
        try (Transaction transaction = Transaction.open(null)) {
            // In order: the sampler item is refused, the filled sheet is refused, and asking for 2
            // blank sheets accepts only 1.
            assertEquals(List.of(0, 0, 1), List.of(handler.insert(ItemResource.of(new ItemStack(ModItems.CORE_SAMPLER.get())), 1, transaction),
                    handler.insert(ItemResource.of(filled(List.of(), 0)), 1, transaction), handler.insert(ItemResource.of(sheet(1)), 2, transaction)));
            // Without commit, closing the transaction would roll the insert back and nothing would
            // be fed.
            transaction.commit();
        }
        tickUntil(mc, SheetFeedState.READY);
        // Once READY, slot 0 holds the sheet with its report, and extracting that resource empties
        // the sampler.
        ItemResource report = handler.getResource(0);
        assertTrue(SampleTubeItem.hasReport(report.toStack(1)));
        try (Transaction transaction = Transaction.open(null)) {
            assertEquals(1, handler.extract(report, 1, transaction));
            transaction.commit();
        }
        assertFalse(sampler(mc).hasSampleSheet());
    }

    @Test
    void comparatorReadsZeroEightAndFifteen() {
        Minecraft mc = placeSampler();
        // An empty sampler reads 0.
        assertEquals(0, sampler(mc).getComparatorOutput());
        sample(mc);
        sampler(mc).removeSampleSheet();
        // Strengths in the order first emitted: 8 comes before 15, and 0 follows removal of the
        // sheet.
        assertEquals(List.of(8, 15, 0), mc.serverLevel.outputSignals.stream().map(ServerLevel.OutputSignal::strength).distinct().toList());
    }

    @Test
    void breakingSamplerDropsSheetInside() {
        Minecraft mc = placeSampler();
        CoreSampleReport report = report(sample(mc));
        // Replacing the sampler with air must drop the finished sheet with an equal report.
        mc.serverLevel.setBlock(SAMPLER, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(report, report(mc.serverLevel.drops.get(0).stack()));
    }

    @Test
    void savingKeepsSheetReportAndMode() {
        Minecraft mc = placeSampler();
        // The mode is set before sampling so the saved entity carries both a non-default mode and
        // a report.
        sampler(mc).setReportMode(CoreSampleReport.DISPLAY_NUMBER);
        CoreSampleReport report = report(sample(mc));
        ValueOutput output = new ValueOutput();
        sampler(mc).saveWithoutMetadata(output);
        CoreSamplerBlockEntity loaded = new CoreSamplerBlockEntity(SAMPLER, mc.serverLevel.getBlockState(SAMPLER));
        // Loading into a fresh block entity at the same position shows that both the mode and the
        // sheet round-trip through the saved data.
        loaded.loadWithComponents(new ValueInput(output.data()));
        assertEquals(CoreSampleReport.DISPLAY_NUMBER, loaded.getReportMode());
        assertEquals(report, report(loaded.removeSampleSheet()));
    }
}
