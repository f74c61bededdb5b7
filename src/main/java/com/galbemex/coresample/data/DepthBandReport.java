/*
 * Immutable breakdown of one Y band in a core sample: how many positions were scanned, how many
 * were non-air and ores, and which host blocks and ores were counted. Each list entry is a
 * BlockCountEntry. The other-host and other-ore totals hold positions that are not itemized in the
 * lists. The codec requires both lists but defaults the two "other" counts to 0 when they are
 * missing.
 */
package com.galbemex.coresample.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record DepthBandReport(
        int bandIndex,
        int startY,
        int endY,
        int scannedPositions,
        int nonAirPositions,
        int orePositions,
        List<BlockCountEntry> hostMaterials,
        int otherHostPositions,
        List<BlockCountEntry> ores,
        int otherOrePositions) {
    /**
     * Unlike the report's depth_bands, host_materials and ores are required fields, so decoding
     * fails when either is absent.
     */
    public static final Codec<DepthBandReport> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Codec.INT.fieldOf("band_index").forGetter(DepthBandReport::bandIndex),
                    Codec.INT.fieldOf("start_y").forGetter(DepthBandReport::startY),
                    Codec.INT.fieldOf("end_y").forGetter(DepthBandReport::endY),
                    Codec.INT.fieldOf("scanned_positions").forGetter(DepthBandReport::scannedPositions),
                    Codec.INT.fieldOf("non_air_positions").forGetter(DepthBandReport::nonAirPositions),
                    Codec.INT.fieldOf("ore_positions").forGetter(DepthBandReport::orePositions),
                    BlockCountEntry.CODEC.listOf().fieldOf("host_materials").forGetter(DepthBandReport::hostMaterials),
                    Codec.INT.optionalFieldOf("other_host_positions", 0).forGetter(DepthBandReport::otherHostPositions),
                    BlockCountEntry.CODEC.listOf().fieldOf("ores").forGetter(DepthBandReport::ores),
                    Codec.INT.optionalFieldOf("other_ore_positions", 0).forGetter(DepthBandReport::otherOrePositions))
            .apply(instance, DepthBandReport::new));

    /**
     * Non-air positions that are not ore, clamped at zero: 10 non-air and 12 ore give 0, not -2.
     */
    public int hostPositions() {
        return Math.max(0, this.nonAirPositions - this.orePositions);
    }
}
