// Stand-in for Minecraft: Main, a short session sampling a world of stone and printing the report.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
    private Main() {
    }

    // Arguments: ore@y, e.g. iron_ore@-20; each places one ore block in the chunk column under the sampler.
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        ServerLevel world = new ServerLevel(Level.OVERWORLD, -64, 384,
                y -> y < 64 ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState());
        for (int index = 0; index < args.length; index++) {
            String[] ore = args[index].split("@");
            world.setBlock(new BlockPos(index % 16, Integer.parseInt(ore[1]), index / 16 % 16),
                    BuiltInRegistries.BLOCK.getValue(Identifier.parse(ore[0])).defaultBlockState(), 3);
        }
        Minecraft minecraft = new Minecraft(world);
        Inventory inventory = minecraft.player.getInventory();
        BlockPos sampler = new BlockPos(8, 64, 8);
        BlockHitResult onSampler = new BlockHitResult(Vec3.ZERO, Direction.UP, sampler, false);
        minecraft.player.setPos(new Vec3(8.5, 64, 11.5));
        minecraft.player.setYRot(180.0F);
        inventory.setItem(0, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("coresample:core_sampler"))));
        inventory.setItem(1, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("coresample:sample_tube"))));
        minecraft.startUseItem(new BlockHitResult(Vec3.ZERO, Direction.UP, sampler.below(), false));
        inventory.setSelectedSlot(1);
        minecraft.startUseItem(onSampler);

        int ticks = 0;
        // Ticks run back to back rather than twenty a second, until the comparator reads 15 or
        // 12000 ticks have passed.
        while (world.getBlockState(sampler).getAnalogOutputSignal(world, sampler, Direction.NORTH) < 15 && ticks++ < 12000) {
            minecraft.tick();
        }
        System.out.println("Report ready after " + ticks + " ticks.");
        minecraft.startUseItem(onSampler);
        click(minecraft, "Num");
        minecraft.serverPlayer.containerMenu.quickMoveStack(minecraft.serverPlayer, 0);
        minecraft.serverPlayer.closeContainer();
        // A shift-click out of a menu fills the hotbar from its last slot.
        inventory.setSelectedSlot(8);
        minecraft.startUseItem(null);

        String next = Language.getInstance().getOrDefault("screen.coresample.core_sample_report.next_page");
        for (int page = 1; page == 1 || click(minecraft, next); page++) {
            System.out.println("--- page " + page + " ---");
            texts(minecraft).forEach(text -> System.out.println(text.text()));
        }
    }

    private static List<GuiGraphicsExtractor.Drawn> texts(Minecraft minecraft) {
        return minecraft.extractGui(0, 0).drawn.stream().filter(drawn -> drawn.kind() == GuiGraphicsExtractor.Kind.TEXT).toList();
    }

    // Clicks the drawn text as a player would; false when the screen does not show it.
    private static boolean click(Minecraft minecraft, String label) {
        return texts(minecraft).stream().filter(text -> text.text().equals(label)).findFirst()
                .map(text -> minecraft.screen.mouseClicked(new MouseButtonEvent(text.x() + 1, text.y() + 1, 0), false))
                .orElse(false);
    }
}
