/*
 * Defines a horizontal-facing block whose state also carries a sheet-feed stage, and leaves the
 * sampling work to its block entity. The block picks the entity's client or server tick by level
 * side and lets the entity try to take the held stack on a server-side item use. It opens the
 * entity's menu on an empty-hand use and reads comparator strength from the entity. On the client,
 * both use handlers skip the entity and only return results.
 */
package com.galbemex.coresample.block;

import com.galbemex.coresample.block.entity.CoreSamplerBlockEntity;
import com.galbemex.coresample.registry.ModBlockEntities;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * The Core Sampler: takes a blank sheet, scans the chunk column below and hands the report back out.
 */
public final class CoreSamplerBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<SheetFeedState> SHEET_FEED = EnumProperty.create("sheet_feed", SheetFeedState.class);

    public CoreSamplerBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(SHEET_FEED, SheetFeedState.EMPTY));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be listed here; setValue on a property the state definition lacks
        // throws, which would fail the constructor's default state.
        builder.add(FACING, SHEET_FEED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Taking the opposite of the player's look direction makes the front face the placer: a
        // player looking north places a sampler facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CoreSamplerBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (type != ModBlockEntities.CORE_SAMPLER.get()) {
            return null;
        }
        BlockEntityTicker<CoreSamplerBlockEntity> ticker = level.isClientSide()
                ? CoreSamplerBlockEntity::clientTick
                : CoreSamplerBlockEntity::serverTick;
        // The cast holds because type was just checked to be the sampler's type.
        return (BlockEntityTicker<T>) ticker;
    }

    @Override
    protected InteractionResult useItemOn(
            ItemStack stack,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hitResult) {
        // Only the server tries to insert. On the client, or when the entity refuses the stack,
        // the result TRY_WITH_EMPTY_HAND lets a main-hand use fall back to useWithoutItem and open
        // the menu.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof CoreSamplerBlockEntity sampler
                && sampler.tryInsertSampleSheet(stack, player)) {
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof CoreSamplerBlockEntity sampler) {
            // Passing pos makes NeoForge write the position into the menu's extra data for the
            // client side to read.
            player.openMenu(sampler, pos);
        }
        // SUCCESS on both sides ends the use, so nothing else handles the click.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        // A missing or different block entity gives 0, no signal.
        return level.getBlockEntity(pos) instanceof CoreSamplerBlockEntity sampler ? sampler.getComparatorOutput() : 0;
    }

    public enum SheetFeedState implements StringRepresentable {
        EMPTY,
        INSERTING,
        WRITING,
        EJECTING,
        READY;

        @Override
        public String getSerializedName() {
            // Serialized names are the lower-case constant names, so WRITING is stored and matched
            // as writing in block state data.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
