// Stand-in for Minecraft: Main, a short game session that samples a world of stone and prints the report.
package net.minecraft.client.main;

import java.util.List;
import java.util.stream.IntStream;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
    private static final int SURFACE_Y = 64;
    private static final int MAX_TICKS = 20 * 60 * 10;

    private Main() {
    }

    // Arguments: ore@y, e.g. iron_ore@-20; each places one ore block in the sampler's chunk column.
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        ServerLevel world = new ServerLevel(Level.OVERWORLD, -64, 384,
                y -> y < SURFACE_Y ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState());
        Minecraft minecraft = new Minecraft(world);
        for (int index = 0; index < args.length; index++) {
            String[] ore = args[index].split("@");
            BlockState state = BuiltInRegistries.BLOCK.getValue(Identifier.parse(ore[0])).defaultBlockState();
            world.setBlock(new BlockPos(index % 16, Integer.parseInt(ore[1]), index / 16 % 16), state, 3);
        }

        BlockPos ground = new BlockPos(8, SURFACE_Y - 1, 8);
        BlockPos sampler = ground.relative(Direction.UP);
        minecraft.player.setPos(new Vec3(8.5, SURFACE_Y, 11.5));
        minecraft.player.setYRot(180.0F);
        minecraft.player.getInventory().setItem(0, new ItemStack(item("coresample:core_sampler")));
        minecraft.player.getInventory().setItem(1, new ItemStack(item("coresample:sample_tube")));
        minecraft.startUseItem(new BlockHitResult(Vec3.ZERO, Direction.UP, ground, false));
        minecraft.player.getInventory().setSelectedSlot(1);
        minecraft.startUseItem(new BlockHitResult(Vec3.ZERO, Direction.UP, sampler, false));

        int ticks = 0;
        while (world.getBlockState(sampler).getAnalogOutputSignal(world, sampler, Direction.NORTH) < 15 && ticks < MAX_TICKS) {
            minecraft.tick();
            ticks++;
        }
        System.out.println("Report ready after " + ticks + " ticks.");

        minecraft.startUseItem(new BlockHitResult(Vec3.ZERO, Direction.UP, sampler, false));
        click(minecraft, "Num");
        minecraft.serverPlayer.containerMenu.quickMoveStack(minecraft.serverPlayer, 0);
        minecraft.serverPlayer.closeContainer();
        Inventory inventory = minecraft.player.getInventory();
        inventory.setSelectedSlot(IntStream.range(0, 9).filter(slot -> !inventory.getItem(slot).isEmpty()).findFirst().orElse(0));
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

    private static net.minecraft.world.item.Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }
}
