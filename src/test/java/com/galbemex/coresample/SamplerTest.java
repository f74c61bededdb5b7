package com.galbemex.coresample;

import com.galbemex.coresample.block.CoreSamplerBlock;
import com.galbemex.coresample.block.CoreSamplerBlock.SheetFeedState;
import com.galbemex.coresample.block.entity.CoreSamplerBlockEntity;
import com.galbemex.coresample.data.BlockCountEntry;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.data.DepthBandReport;
import com.galbemex.coresample.registry.ModBlockEntities;
import com.galbemex.coresample.sampling.CoreSamplingJob;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

final class SamplerTest extends GameTestSupport {
    @AfterEach
    void restoreConfig() {
        Config.INSTANCE.scanBudgetPerTick.set(512);
        Config.INSTANCE.depthBandCount.set(6);
        Config.INSTANCE.maxStoredHostEntries.set(0);
    }

    private static BlockCountEntry entry(String block, int count) {
        return new BlockCountEntry(Identifier.withDefaultNamespace(block), count);
    }

    private static List<Integer> range(DepthBandReport band) {
        return List.of(band.startY(), band.endY());
    }

    @Test
    void placedSamplerFacesPlayerEmptyWithBlockEntityAndTickers() {
        Minecraft mc = placeSampler();
        BlockState state = mc.serverLevel.getBlockState(SAMPLER);
        assertEquals(Direction.SOUTH, state.getValue(CoreSamplerBlock.FACING));
        assertEquals(SheetFeedState.EMPTY, state.getValue(CoreSamplerBlock.SHEET_FEED));
        assertTrue(mc.level.getBlockEntity(SAMPLER) instanceof CoreSamplerBlockEntity);
        CoreSamplerBlock block = (CoreSamplerBlock) state.getBlock();
        assertNotNull(block.getTicker(mc.serverLevel, state, ModBlockEntities.CORE_SAMPLER.get()));
        assertNotNull(block.getTicker(mc.level, state, ModBlockEntities.CORE_SAMPLER.get()));
    }

    @Test
    void rightClickFeedsOneBlankSheetOnly() {
        Minecraft mc = placeSampler();
        ItemStack filled = filled(report(List.of(), 0));
        use(mc, filled, SAMPLER);
        assertEquals(1, filled.getCount());
        assertFalse(sampler(mc).hasSampleSheet());
        assertNotNull(mc.screen);
        ItemStack sheets = sheet(3);
        use(mc, sheets, SAMPLER);
        use(mc, sheets, SAMPLER);
        assertEquals(2, sheets.getCount());
        sampler(mc).removeSampleSheet();
        mc.player.setCreative(true);
        use(mc, sheets, SAMPLER);
        assertEquals(2, sheets.getCount());
        assertTrue(sampler(mc).hasSampleSheet());
    }

    @Test
    void samplingRunsStagesAndWritesReport() {
        Minecraft mc = placeSampler();
        for (int x = 0; x < 3; x++) {
            put(mc, "iron_ore", x, -10, 0);
        }
        put(mc, "diamond_ore", 15, -60, 15);
        // Outside the chunk column, and at the sampler's own Y: not scanned.
        put(mc, "iron_ore", 16, -10, 0);
        put(mc, "iron_ore", 0, 64, 0);
        use(mc, sheet(1), SAMPLER);
        assertEquals(CoreSamplerBlockEntity.SHEET_INSERT_TICKS, tickUntil(mc, SheetFeedState.WRITING));
        assertEquals(COLUMN / 512, tickUntil(mc, SheetFeedState.EJECTING));
        assertEquals(CoreSamplerBlockEntity.SHEET_EJECT_TICKS, tickUntil(mc, SheetFeedState.READY));
        List<SoundEvent> sounds = mc.serverLevel.sounds.stream().map(ServerLevel.Sound::sound).toList();
        assertEquals(COLUMN / 512 / 10, sounds.stream().filter(SoundEvents.STONE_BUTTON_CLICK_ON::equals).count());
        assertEquals(List.of(SoundEvents.PISTON_EXTEND, SoundEvents.DISPENSER_DISPENSE, SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundEvents.PISTON_CONTRACT, SoundEvents.STONE_BUTTON_CLICK_OFF),
                sounds.stream().filter(sound -> sound != SoundEvents.STONE_BUTTON_CLICK_ON).toList());
        assertEquals(List.of(ParticleTypes.POOF), mc.serverLevel.particles.stream().map(ServerLevel.Particles::type).toList());

        CoreSampleReport report = report(inside(mc));
        assertEquals(List.of(63, -64, COLUMN, COLUMN, 0), List.of(report.startY(), report.endY(),
                report.scannedPositions(), report.nonAirPositions(), report.displayMode()));
        assertEquals(List.of(List.of(63, 42), List.of(41, 21), List.of(20, 0), List.of(-1, -22), List.of(-23, -43), List.of(-44, -64)),
                report.depthBands().stream().map(SamplerTest::range).toList());
        List<BlockCountEntry> none = List.of();
        assertEquals(List.of(none, none, none, List.of(entry("iron_ore", 3)), none, List.of(entry("diamond_ore", 1))),
                report.depthBands().stream().map(DepthBandReport::ores).toList());
        assertTrue(report.depthBands().stream().allMatch(band -> band.hostMaterials().isEmpty()));
    }

    @Test
    void samplingJobKeepsBudgetAndBandBoundaries() {
        ServerLevel world = stoneWorld();
        world.getBlockState(SAMPLER);
        CoreSamplingJob job = new CoreSamplingJob(SAMPLER, -64, 5, 0);
        List<List<Integer>> planned = job.buildDepthBandReports().stream().map(SamplerTest::range).toList();
        job.scan(world, 300);
        job.scan(world, 0);
        assertEquals(List.of(300, 62, 0), List.of(job.scannedPositions(), job.currentY(), job.progressPercent()));
        while (!job.isComplete()) {
            job.scan(world, 8192);
        }
        job.scan(world, 100);
        assertEquals(List.of(COLUMN, -64, 100), List.of(job.scannedPositions(), job.currentY(), job.progressPercent()));
        // Bands not reached yet report the range they will cover.
        assertEquals(planned, job.buildDepthBandReports().stream().map(SamplerTest::range).toList());
        CoreSamplingJob shallow = new CoreSamplingJob(new BlockPos(0, -62, 0), -64, 6, 0);
        shallow.scan(world, 512);
        assertTrue(shallow.isComplete());
        assertEquals(List.of(List.of(-63, -63), List.of(-64, -64)), shallow.buildDepthBandReports().stream().map(SamplerTest::range).toList());
    }

    @Test
    void comparatorReadsZeroEightAndFifteen() {
        Minecraft mc = placeSampler();
        assertEquals(0, sampler(mc).getComparatorOutput());
        sample(mc);
        sampler(mc).removeSampleSheet();
        assertEquals(List.of(8, 15, 0), mc.serverLevel.outputSignals.stream().map(ServerLevel.OutputSignal::strength).distinct().toList());
    }

    @Test
    void breakingSamplerDropsSheetInside() {
        Minecraft mc = placeSampler();
        CoreSampleReport report = report(sample(mc));
        mc.serverLevel.setBlock(SAMPLER, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(1, mc.serverLevel.drops.size());
        assertEquals(1, mc.serverLevel.drops.get(0).stack().getCount());
        assertEquals(report, report(mc.serverLevel.drops.get(0).stack()));
    }

    @Test
    void savingKeepsSheetReportAndMode() {
        Minecraft mc = placeSampler();
        sampler(mc).setReportMode(CoreSampleReport.DISPLAY_NUMBER);
        CoreSampleReport report = report(sample(mc));
        assertEquals(CoreSampleReport.DISPLAY_NUMBER, report.displayMode());
        ValueOutput output = new ValueOutput();
        sampler(mc).saveWithoutMetadata(output);
        BlockState state = mc.serverLevel.getBlockState(SAMPLER);
        CoreSamplerBlockEntity loaded = new CoreSamplerBlockEntity(SAMPLER, state);
        loaded.loadWithComponents(new ValueInput(output.data()));
        assertEquals(CoreSampleReport.DISPLAY_NUMBER, loaded.getReportMode());
        assertEquals(15, loaded.getComparatorOutput());
        assertEquals(report, report(loaded.removeSampleSheet()));
    }

    @Test
    void configSetsBudgetBandsAndHostMaterials() {
        Config.INSTANCE.scanBudgetPerTick.set(1024);
        Config.INSTANCE.depthBandCount.set(4);
        Config.INSTANCE.maxStoredHostEntries.set(1);
        Minecraft mc = placeSampler();
        for (int x = 0; x < 5; x++) {
            put(mc, "deepslate", x, 40, 0);
        }
        put(mc, "coal_ore", 0, 50, 0);
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.WRITING);
        // 32 ticks of scan held to the 40-tick minimum.
        assertEquals(Math.max(CoreSamplerBlockEntity.SHEET_MIN_WRITE_TICKS, COLUMN / 1024), tickUntil(mc, SheetFeedState.EJECTING));
        tickUntil(mc, SheetFeedState.READY);
        List<DepthBandReport> bands = report(inside(mc)).depthBands();
        assertEquals(4, bands.size());
        DepthBandReport top = bands.get(0);
        assertEquals(List.of(63, 32), range(top));
        // Band of 32 layers: one coal ore, five deepslate kept aside as other hosts, the rest stone.
        assertEquals(List.of(entry("stone", 32 * 256 - 6)), top.hostMaterials());
        assertEquals(List.of(5, 1), List.of(top.otherHostPositions(), top.orePositions()));
    }
}
