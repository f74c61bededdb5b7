// Stand-in for Minecraft: BlockPlaceContext (UseOnContext folded in).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;

    public BlockPlaceContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
    }

    public Level getLevel() {
        return player.level();
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return player.getItemInHand(hand);
    }

    // The clicked block is replaced when it is air, else the block goes against the clicked face.
    public BlockPos getClickedPos() {
        BlockPos clicked = hitResult.getBlockPos();
        return getLevel().getBlockState(clicked).isAir() ? clicked : clicked.relative(hitResult.getDirection());
    }

    public boolean canPlace() {
        // Only air counts as free here, while Minecraft's canPlace accepts any block that
        // placement may replace, such as grass or water.
        return getLevel().getBlockState(getClickedPos()).isAir();
    }

    public Direction getHorizontalDirection() {
        return player.getDirection();
    }
}
