/*
 * Scans the chunk column that holds a sampler, from one block below it down to a minimum Y,
 * reading a bounded number of positions per scan call so the work can be spread over several
 * calls. A single cursor indexes every position; scan turns it into a layer and a column within
 * that 16x16 layer and hands the block state to the depth band that owns the layer. Each band
 * tallies scanned, non-air and ore positions plus per-block counts, which buildDepthBandReports
 * turns into reports, even partway through.
 */
package com.galbemex.coresample.sampling;

import com.galbemex.coresample.data.BlockCountEntry;
import com.galbemex.coresample.data.DepthBandReport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public final class CoreSamplingJob {
    private static final int CHUNK_WIDTH = 16;
    private static final int POSITIONS_PER_LAYER = CHUNK_WIDTH * CHUNK_WIDTH;

    private final ChunkPos chunkPos;
    private final int bandCount;
    /**
     * Caps how many distinct non-ore block ids a band lists by name; zero turns host counting off
     * entirely.
     */
    private final int maxStoredHostEntries;
    private final int startY;
    private final int endY;
    private final int scanHeight;
    private final int totalPositions;
    /**
     * Reused for every read, so no BlockPos is allocated per position.
     */
    private final BlockPos.MutableBlockPos cursorPos = new BlockPos.MutableBlockPos();
    private final BandAccumulator[] bands;

    /**
     * Index of the next position to read, from 0 up to totalPositions; layer = cursor / 256,
     * column = cursor % 256.
     */
    private int cursor;
    private int nonAirPositions;

    /**
     * Inputs are clamped so there is always at least one layer and one band, and a negative host
     * cap becomes 0. Example: a sampler at y=64 with minimumY=-64 gives startY 63, endY -64, 128
     * layers and 32768 positions; a sampler at or below minimumY gives a single layer. bandCount
     * is capped by scanHeight, so asking for 8 bands over 3 layers yields 3.
     */
    public CoreSamplingJob(BlockPos samplerPos, int minimumY, int bandCount, int maxStoredHostEntries) {
        this.chunkPos = ChunkPos.containing(samplerPos);
        this.maxStoredHostEntries = Math.max(0, maxStoredHostEntries);
        this.startY = Math.max(minimumY, samplerPos.getY() - 1);
        this.endY = minimumY;
        this.scanHeight = Math.max(1, this.startY - this.endY + 1);
        this.bandCount = Math.max(1, Math.min(bandCount, this.scanHeight));
        this.totalPositions = this.scanHeight * POSITIONS_PER_LAYER;
        this.bands = new BandAccumulator[this.bandCount];

        boolean collectHostMaterials = this.maxStoredHostEntries > 0;
        for (int index = 0; index < this.bandCount; index++) {
            this.bands[index] = new BandAccumulator(index, collectHostMaterials);
        }
    }

    /**
     * Does nothing when the budget is not positive, the scan is complete, or the chunk is not
     * loaded; getChunkNow does not load it, so a later call resumes from the same cursor.
     */
    public void scan(ServerLevel level, int budget) {
        if (budget <= 0 || isComplete()) {
            return;
        }

        LevelChunk chunk = level.getChunkSource().getChunkNow(chunkPos.x(), chunkPos.z());
        if (chunk == null) {
            return;
        }

        // The cursor walks each 16x16 layer of the chunk, layer by layer from the top down.
        for (int remainingBudget = budget; remainingBudget-- > 0 && cursor < totalPositions; ) {
            // At most budget positions are read per call. Example: cursor 300 gives layer 1 (y =
            // startY - 1) and horizontal 44, so localX 12 and localZ 2; x varies fastest.
            int layerIndex = cursor / POSITIONS_PER_LAYER;
            int horizontalIndex = cursor % POSITIONS_PER_LAYER;
            int localX = horizontalIndex & 15;
            int localZ = horizontalIndex >> 4;
            int y = startY - layerIndex;
            int bandIndex = bandIndexForLayer(layerIndex);
            BandAccumulator band = bands[bandIndex];

            cursorPos.set(chunkPos.getBlockX(localX), y, chunkPos.getBlockZ(localZ));
            BlockState state = chunk.getBlockState(cursorPos);
            band.recordPosition(y, state);

            if (!state.isAir()) {
                nonAirPositions++;
            }

            cursor++;
        }
    }

    /**
     * Gives each band an equal share of layers, floor(layer * bandCount / scanHeight), with a long
     * product to avoid overflow. Example: 128 layers and 3 bands map layers 0-42 to band 0, 43-85
     * to band 1 and 86-127 to band 2.
     */
    private int bandIndexForLayer(int layerIndex) {
        if (scanHeight <= 0) {
            return 0;
        }

        return Math.min(
                bandCount - 1,
                (int) ((long) layerIndex * bandCount / scanHeight)
        );
    }

    public boolean isComplete() {
        return cursor >= totalPositions;
    }

    /**
     * Rounded down; 16384 of 32768 positions gives 50.
     */
    public int progressPercent() {
        if (totalPositions <= 0) {
            return 100;
        }

        return Math.min(100, (int) ((long) cursor * 100L / totalPositions));
    }

    /**
     * Once the scan is complete the layer index is clamped, so the result is endY and not one
     * below it.
     */
    public int currentY() {
        if (scanHeight <= 0) {
            return endY;
        }

        int layerIndex = Math.min(scanHeight - 1, cursor / POSITIONS_PER_LAYER);
        return startY - layerIndex;
    }

    /**
     * Gives one report per band, top band first; bands not yet reached report their expected Y
     * range with zero counts.
     */
    public List<DepthBandReport> buildDepthBandReports() {
        List<DepthBandReport> reports = new ArrayList<>(bandCount);

        for (BandAccumulator band : bands) {
            reports.add(band.buildReport(
                    startY,
                    endY,
                    scanHeight,
                    bandCount,
                    maxStoredHostEntries
            ));
        }

        return List.copyOf(reports);
    }

    public ChunkPos chunkPos() {
        return chunkPos;
    }

    public int startY() {
        return startY;
    }

    public int endY() {
        return endY;
    }

    public int totalPositions() {
        return totalPositions;
    }

    public int scannedPositions() {
        return cursor;
    }

    public int nonAirPositions() {
        return nonAirPositions;
    }

    private static final class BandAccumulator {
        private final int bandIndex;
        private final boolean collectHostMaterials;
        private final Map<Identifier, Integer> hostCounts = new HashMap<>();
        private final Map<Identifier, Integer> oreCounts = new HashMap<>();
        private int startY;
        private int endY;
        private boolean hasPositions;
        private int scannedPositions;
        private int nonAirPositions;
        private int orePositions;

        private BandAccumulator(int bandIndex, boolean collectHostMaterials) {
            this.bandIndex = bandIndex;
            this.collectHostMaterials = collectHostMaterials;
        }

        /**
         * Layers arrive top-down, so the first Y seen is the band's highest and endY keeps moving
         * down. Ore blocks are always counted by id; other non-air blocks are counted only when
         * host collection is on, so the two maps never share a position.
         */
        private void recordPosition(int y, BlockState state) {
            if (!hasPositions) {
                startY = y;
                endY = y;
                hasPositions = true;
            } else {
                endY = y;
            }

            scannedPositions++;
            if (state.isAir()) {
                return;
            }

            nonAirPositions++;
            if (MaterialClassifier.isOre(state)) {
                orePositions++;
                Identifier blockId = MaterialClassifier.blockId(state);
                oreCounts.merge(blockId, 1, Integer::sum);
            } else if (collectHostMaterials) {
                Identifier blockId = MaterialClassifier.blockId(state);
                hostCounts.merge(blockId, 1, Integer::sum);
            }
        }

        /**
         * The host list is trimmed to the cap with the rest summed, while every ore id is kept.
         */
        private DepthBandReport buildReport(
                int overallStartY,
                int overallEndY,
                int scanHeight,
                int bandCount,
                int maxStoredHostEntries
        ) {
            int reportStartY = hasPositions ? startY : expectedBandStartY(overallStartY, scanHeight, bandIndex, bandCount);
            int reportEndY = hasPositions ? endY : expectedBandEndY(overallStartY, overallEndY, scanHeight, bandIndex, bandCount);
            TrimmedCounts host = trim(hostCounts, maxStoredHostEntries);
            List<BlockCountEntry> ores = storeAll(oreCounts);

            return new DepthBandReport(
                    bandIndex,
                    reportStartY,
                    reportEndY,
                    scannedPositions,
                    nonAirPositions,
                    orePositions,
                    host.entries(),
                    host.otherCount(),
                    ores,
                    0
            );
        }

        /**
         * The first layer of a band is ceil(bandIndex * scanHeight / bandCount), which matches
         * bandIndexForLayer; for 128 layers and 3 bands, band 1 starts at layer 43.
         */
        private static int expectedBandStartY(int overallStartY, int scanHeight, int bandIndex, int bandCount) {
            if (scanHeight <= 0) {
                return overallStartY;
            }

            int firstLayer = (int) (((long) bandIndex * scanHeight + bandCount - 1L) / bandCount);
            return overallStartY - Math.min(firstLayer, scanHeight - 1);
        }

        private static int expectedBandEndY(
                int overallStartY,
                int overallEndY,
                int scanHeight,
                int bandIndex,
                int bandCount
        ) {
            if (scanHeight <= 0) {
                return overallEndY;
            }

            // The next band's first layer, minus one, is this band's last; band 1 above ends at
            // layer 85.
            int exclusiveEndLayer = (int) (((long) (bandIndex + 1) * scanHeight + bandCount - 1L) / bandCount);
            int lastLayer = Math.max(0, Math.min(scanHeight - 1, exclusiveEndLayer - 1));
            return overallStartY - lastLayer;
        }

        /**
         * Sorts by count descending, then by id string, so the order is stable. Example: stone 50,
         * dirt 20 and gravel 20 with a cap of 2 keep stone and dirt and put 20 into otherCount.
         */
        private static TrimmedCounts trim(Map<Identifier, Integer> counts, int maxEntries) {
            List<Map.Entry<Identifier, Integer>> sorted = counts.entrySet().stream()
                    .sorted(Comparator
                            .comparingInt(Map.Entry<Identifier, Integer>::getValue)
                            .reversed()
                            .thenComparing(entry -> entry.getKey().toString()))
                    .toList();

            int storedSize = Math.min(maxEntries, sorted.size());
            List<BlockCountEntry> entries = new ArrayList<>(storedSize);
            int otherCount = 0;

            for (int index = 0; index < sorted.size(); index++) {
                Map.Entry<Identifier, Integer> entry = sorted.get(index);
                if (index < storedSize) {
                    entries.add(new BlockCountEntry(entry.getKey(), entry.getValue()));
                } else {
                    otherCount += entry.getValue();
                }
            }

            return new TrimmedCounts(List.copyOf(entries), otherCount);
        }

        private static List<BlockCountEntry> storeAll(Map<Identifier, Integer> counts) {
            return counts.entrySet().stream()
                    .sorted(Comparator
                            .comparingInt(Map.Entry<Identifier, Integer>::getValue)
                            .reversed()
                            .thenComparing(entry -> entry.getKey().toString()))
                    .map(entry -> new BlockCountEntry(entry.getKey(), entry.getValue()))
                    .toList();
        }
    }

    private record TrimmedCounts(List<BlockCountEntry> entries, int otherCount) {
    }
}
