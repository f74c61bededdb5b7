// Stand-in for Minecraft: ChunkSource, the loaded chunks of a level.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.world.level.ChunkPos;

import org.jspecify.annotations.Nullable;

public final class ChunkSource {
    private final Map<ChunkPos, LevelChunk> loaded;

    public ChunkSource(Map<ChunkPos, LevelChunk> loaded) {
        this.loaded = loaded;
    }

    public @Nullable LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return loaded.get(new ChunkPos(chunkX, chunkZ));
    }
}
