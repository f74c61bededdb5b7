/*
 * Shared helpers for the sampler tests. stoneWorld builds an overworld level that is stone below Y
 * 64 and air above, and placeSampler wraps it in a simulated client and places a core sampler at
 * SAMPLER. The other helpers feed items through the player's slot 0, advance game ticks and read
 * what the open screen draws. Every helper after stoneWorld needs the Minecraft returned by
 * placeSampler or new Minecraft(stoneWorld()).
 */
package com.galbemex.coresample;

import com.galbemex.coresample.block.CoreSamplerBlock.SheetFeedState;
import com.galbemex.coresample.block.entity.CoreSamplerBlockEntity;
import com.galbemex.coresample.data.CoreSampleReport;
import com.galbemex.coresample.data.DepthBandReport;
import com.galbemex.coresample.item.SampleTubeItem;
import com.galbemex.coresample.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.GuiGraphicsExtractor.Kind;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Assertions;

abstract class GameTestSupport extends Assertions {
    static final BlockPos SAMPLER = new BlockPos(8, 64, 8);
    /**
     * Positions in the sampled chunk column: 128 layers (Y 63 down to -64) times 256 positions per
     * 16x16 layer, which is 32768.
     */
    static final int COLUMN = 128 * 256;

    static ServerLevel stoneWorld() {
        ModLoader.load(Dist.CLIENT);
        // The level starts at Y -64 with height 384. The lambda picks each layer's block by Y, so
        // Y 63 is the top stone layer.
        return new ServerLevel(Level.OVERWORLD, -64, 384, y -> (y < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
    }

    // The player stands south of the sampler, facing north.
    static Minecraft placeSampler() {
        Minecraft mc = new Minecraft(stoneWorld());
        mc.player.setPos(new Vec3(8.5, 64, 11.5));
        mc.player.setYRot(180.0F);
        // Using the sampler item on the block below SAMPLER places the sampler at SAMPLER.
        use(mc, new ItemStack(ModItems.CORE_SAMPLER.get()), SAMPLER.below());
        return mc;
    }

    static void put(Minecraft mc, String block, int x, int y) {
        // Blocks always go in at z 0, inside chunk 0. An id without a namespace, such as iron_ore,
        // parses to the minecraft namespace. Flag 3 combines a neighbour update with a client
        // sync.
        mc.serverLevel.setBlock(new BlockPos(x, y, 0), BuiltInRegistries.BLOCK.getValue(Identifier.parse(block)).defaultBlockState(), 3);
    }

    static void use(Minecraft mc, ItemStack stack, BlockPos pos) {
        mc.player.getInventory().setItem(0, stack);
        // A null pos uses the item with no block target. The tests use this to open a sheet's
        // reading screen.
        mc.startUseItem(pos == null ? null : new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    static ItemStack sheet(int count) {
        return new ItemStack(ModItems.CORE_SAMPLE_SHEET.get(), count);
    }

    static ItemStack filled(List<DepthBandReport> bands, int mode) {
        ItemStack stack = sheet(1);
        // The report spans Y 63 down to -64, with COLUMN given for both position totals. Mode 1 is
        // the one set by the Num button and 0 the one set by %.
        SampleTubeItem.setReport(stack, new CoreSampleReport(Level.OVERWORLD.identifier(), 20, -7, 63, -64, COLUMN, COLUMN, bands, mode));
        return stack;
    }

    static CoreSampleReport report(ItemStack stack) {
        return SampleTubeItem.getReport(stack).orElseThrow();
    }

    static CoreSamplerBlockEntity sampler(Minecraft mc) {
        return (CoreSamplerBlockEntity) mc.serverLevel.getBlockEntity(SAMPLER);
    }

    static ItemStack inside(Minecraft mc) {
        return sampler(mc).getItemHandler().getResource(0).toStack(1);
    }

    static void ticks(Minecraft mc, int count) {
        for (int tick = 0; tick < count; tick++) {
            mc.tick();
        }
    }

    static int tickUntil(Minecraft mc, SheetFeedState state) {
        int ticks = 0;
        // Stops after 2000 ticks so that a stuck state fails the assert below instead of hanging.
        // The result is the number of ticks taken, which is 0 when the state already holds.
        for (; sampler(mc).getSheetFeedState() != state && ticks < 2000; ticks++) {
            mc.tick();
        }
        assertEquals(state, sampler(mc).getSheetFeedState());
        return ticks;
    }

    static ItemStack sample(Minecraft mc) {
        use(mc, sheet(1), SAMPLER);
        tickUntil(mc, SheetFeedState.READY);
        return inside(mc);
    }

    static List<Drawn> drawn(Minecraft mc, Kind kind) {
        return mc.extractGui(0, 0).drawn.stream().filter(drawn -> drawn.kind() == kind).toList();
    }

    static List<String> texts(Minecraft mc) {
        return drawn(mc, Kind.TEXT).stream().map(Drawn::text).toList();
    }

    /**
     * Clicks one pixel inside the top-left corner of the first text equal to label. It returns
     * false when no such text is drawn, which is how the paging loop in ScreenTest stops.
     */
    static boolean click(Minecraft mc, String label) {
        return drawn(mc, Kind.TEXT).stream().filter(text -> text.text().equals(label)).findFirst()
                .map(text -> mc.screen.mouseClicked(new MouseButtonEvent(text.x() + 1, text.y() + 1, 0), false))
                .orElse(false);
    }
}
