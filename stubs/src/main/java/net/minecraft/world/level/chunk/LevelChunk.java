// Stand-in for Minecraft: LevelChunk.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Keeps a whole chunk column in one flat array, 256 states per Y level indexed by local x and z,
 * instead of Minecraft's per-section storage.
 */
public final class LevelChunk {
    private final int minY;
    private final BlockState[] states;
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public LevelChunk(int minY, int height, IntFunction<BlockState> generator) {
        this.minY = minY;
        this.states = new BlockState[height * 256];
        Arrays.setAll(states, index -> generator.apply(minY + index / 256));
    }

    private int index(BlockPos pos) {
        return (pos.getY() - minY) * 256 + (pos.getZ() & 15) * 16 + (pos.getX() & 15);
    }

    public BlockState getBlockState(BlockPos pos) {
        return states[index(pos)];
    }

    /**
     * Heightmaps and the block's own placement hooks are left untouched, unlike Minecraft's
     * LevelChunk.
     */
    public @Nullable BlockState setBlockState(Level level, BlockPos pos, BlockState state) {
        int index = index(pos);
        BlockState old = states[index];
        if (old.equals(state)) {
            return null;
        }
        states[index] = state;
        BlockPos key = pos.immutable();
        BlockEntity existing = blockEntities.get(key);
        if (existing != null && old.getBlock() == state.getBlock()) {
            existing.setBlockState(state);
            return old;
        }
        if (existing != null && !level.isClientSide()) {
            existing.preRemoveSideEffects(key, old);
        }
        blockEntities.remove(key);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(key, state);
            if (created != null) {
                created.setLevel(level);
                blockEntities.put(key, created);
            }
        }
        return old;
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }
}
