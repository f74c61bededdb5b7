// Stand-in for Minecraft: MultiPlayerGameMode; actions run on the client, then the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hitResult) {
        InteractionResult result = performUseItemOn(player, hand, hitResult);
        // The server runs right after the client in the same call and its result is dropped, where
        // the game sends a packet.
        performUseItemOn(minecraft.serverPlayer, hand, hitResult);
        return result;
    }

    private static InteractionResult performUseItemOn(Player player, InteractionHand hand, BlockHitResult hitResult) {
        ItemStack stack = player.getItemInHand(hand);
        BlockState state = player.level().getBlockState(hitResult.getBlockPos());
        // Sneaking never skips block use here, unlike the game's server when a sneaking player
        // holds an item.
        InteractionResult result = state.useItemOn(stack, player.level(), player, hand, hitResult);
        if (result.consumesAction()) {
            return result;
        }
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
            InteractionResult emptyHandResult = state.useWithoutItem(player.level(), player, hitResult);
            if (emptyHandResult.consumesAction()) {
                return emptyHandResult;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new BlockPlaceContext(player, hand, hitResult));
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        InteractionResult result = player.getItemInHand(hand).getItem().use(player.level(), player, hand);
        Player serverPlayer = minecraft.serverPlayer;
        ItemStack serverStack = serverPlayer.getItemInHand(hand);
        if (!serverStack.isEmpty()) {
            serverStack.getItem().use(serverPlayer.level(), serverPlayer, hand);
        }
        return result;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = minecraft.serverPlayer.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(minecraft.serverPlayer)
                && menu.clickMenuButton(minecraft.serverPlayer, buttonId)) {
            menu.broadcastChanges();
        }
    }
}
