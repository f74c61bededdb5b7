// Stand-in for Minecraft: Level, with ChunkSource folded in.
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jspecify.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    private final boolean clientSide;
    private final ResourceKey<Level> dimension;
    private final ChunkSource chunkSource;

    protected Level(boolean clientSide, ResourceKey<Level> dimension, ChunkSource chunkSource) {
        this.clientSide = clientSide;
        this.dimension = dimension;
        this.chunkSource = chunkSource;
    }

    // The integrated client shares the server's chunks.
    protected Level(Level shared) {
        this(true, shared.dimension, shared.chunkSource);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public int getMinY() {
        return chunkSource.minY();
    }

    public ChunkSource getChunkSource() {
        return chunkSource;
    }

    public BlockState getBlockState(BlockPos pos) {
        return chunkSource.getChunk(pos).getBlockState(pos);
    }

    /**
     * The flags are ignored, unlike Minecraft, where they choose neighbour updates and client
     * syncing.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return chunkSource.getChunk(pos).setBlockState(this, pos, state) != null;
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return chunkSource.getChunk(pos).getBlockEntity(pos);
    }

    /**
     * Answers only through a block entity and gives null without one, whereas NeoForge also asks
     * providers registered for blocks that have none.
     */
    public <T, C> @Nullable T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (LevelChunk chunk : List.copyOf(chunkSource.chunks().values())) {
            for (BlockEntity blockEntity : List.copyOf(chunk.getBlockEntities().values())) {
                BlockState state = blockEntity.getBlockState();
                BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType) blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                }
            }
        }
    }

    public record ChunkSource(int minY, int height, IntFunction<BlockState> generator, Map<ChunkPos, LevelChunk> chunks) {
        public LevelChunk getChunk(BlockPos pos) {
            return chunks.computeIfAbsent(ChunkPos.containing(pos), chunkPos -> new LevelChunk(minY, height, generator));
        }

        public @Nullable LevelChunk getChunkNow(int chunkX, int chunkZ) {
            return chunks.get(new ChunkPos(chunkX, chunkZ));
        }
    }
}
