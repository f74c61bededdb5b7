// Stand-in for Minecraft: Level, chunks generated on first access from a height-to-block rule.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jspecify.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    private final boolean clientSide;
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int height;
    private final IntFunction<BlockState> generator;
    private final Map<ChunkPos, LevelChunk> chunks;
    private final ChunkSource chunkSource;

    protected Level(boolean clientSide, ResourceKey<Level> dimension, int minY, int height, IntFunction<BlockState> generator) {
        this(clientSide, dimension, minY, height, generator, new LinkedHashMap<>());
    }

    // The integrated client shares the server's chunks instead of receiving them over a connection.
    protected Level(Level shared) {
        this(true, shared.dimension, shared.minY, shared.height, shared.generator, shared.chunks);
    }

    private Level(boolean clientSide, ResourceKey<Level> dimension, int minY, int height, IntFunction<BlockState> generator,
            Map<ChunkPos, LevelChunk> chunks) {
        this.clientSide = clientSide;
        this.dimension = dimension;
        this.minY = minY;
        this.height = height;
        this.generator = generator;
        this.chunks = chunks;
        this.chunkSource = new ChunkSource(chunks);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public int getMinY() {
        return minY;
    }

    public ChunkSource getChunkSource() {
        return chunkSource;
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return chunks.computeIfAbsent(ChunkPos.containing(pos), chunkPos -> new LevelChunk(minY, height, generator));
    }

    public BlockState getBlockState(BlockPos pos) {
        return getChunkAt(pos).getBlockState(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return getChunkAt(pos).setBlockState(this, pos, state) != null;
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return getChunkAt(pos).getBlockEntity(pos);
    }

    // Stands in for the neighbouring comparators, which read the signal again; only the server level keeps what they read.
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
    }

    public <T, C> @Nullable T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (LevelChunk chunk : new ArrayList<>(chunks.values())) {
            for (BlockEntity blockEntity : new ArrayList<>(chunk.getBlockEntities().values())) {
                BlockState state = blockEntity.getBlockState();
                if (state.getBlock() instanceof EntityBlock entityBlock) {
                    BlockEntityTicker ticker = entityBlock.getTicker(this, state, (BlockEntityType) blockEntity.getType());
                    if (ticker != null) {
                        ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                    }
                }
            }
        }
    }
}
