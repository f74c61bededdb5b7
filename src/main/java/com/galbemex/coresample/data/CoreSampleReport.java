/*
 * Immutable summary of one vertical column scan: dimension, sample column, Y range, overall
 * position counts, per-depth band breakdowns and how the numbers should be displayed. The compact
 * constructor copies the band list and normalizes the display mode, so every instance, including
 * decoded ones, holds a mode of 0 or 1. The codec fills in an empty band list and the percent mode
 * when those fields are absent. The remaining methods derive values from the stored fields.
 */
package com.galbemex.coresample.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.Identifier;

public record CoreSampleReport(
        Identifier dimension,
        int sampleX,
        int sampleZ,
        int startY,
        int endY,
        int scannedPositions,
        int nonAirPositions,
        List<DepthBandReport> depthBands,
        int displayMode) {
    /**
     * Display mode values; anything other than DISPLAY_NUMBER is treated as DISPLAY_PERCENT.
     */
    public static final int DISPLAY_PERCENT = 0;
    public static final int DISPLAY_NUMBER = 1;

    public static final Codec<CoreSampleReport> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Identifier.CODEC.fieldOf("dimension").forGetter(CoreSampleReport::dimension),
                    Codec.INT.fieldOf("sample_x").forGetter(CoreSampleReport::sampleX),
                    Codec.INT.fieldOf("sample_z").forGetter(CoreSampleReport::sampleZ),
                    Codec.INT.fieldOf("start_y").forGetter(CoreSampleReport::startY),
                    Codec.INT.fieldOf("end_y").forGetter(CoreSampleReport::endY),
                    Codec.INT.fieldOf("scanned_positions").forGetter(CoreSampleReport::scannedPositions),
                    Codec.INT.fieldOf("non_air_positions").forGetter(CoreSampleReport::nonAirPositions),
                    DepthBandReport.CODEC.listOf().optionalFieldOf("depth_bands", List.of()).forGetter(CoreSampleReport::depthBands),
                    Codec.INT.optionalFieldOf("display_mode", DISPLAY_PERCENT).forGetter(CoreSampleReport::displayMode))
            .apply(instance, CoreSampleReport::new));

    /**
     * Runs for every construction path, including codec decoding and withDisplayMode.
     */
    public CoreSampleReport {
        depthBands = List.copyOf(depthBands);
        displayMode = normalizeDisplayMode(displayMode);
    }

    /**
     * Maps 1 to 1 and every other value to 0, so 7 or -1 both become percent mode.
     */
    public static int normalizeDisplayMode(int mode) {
        return mode == DISPLAY_NUMBER ? DISPLAY_NUMBER : DISPLAY_PERCENT;
    }

    public boolean usesNumericDisplay() {
        return this.displayMode == DISPLAY_NUMBER;
    }

    /**
     * Returns this instance unchanged when the normalized mode already matches, avoiding a new
     * record.
     */
    public CoreSampleReport withDisplayMode(int mode) {
        int normalizedMode = normalizeDisplayMode(mode);
        if (normalizedMode == this.displayMode) {
            return this;
        }

        return new CoreSampleReport(
                this.dimension,
                this.sampleX,
                this.sampleZ,
                this.startY,
                this.endY,
                this.scannedPositions,
                this.nonAirPositions,
                this.depthBands,
                normalizedMode);
    }

    /**
     * Inclusive height regardless of direction: startY 64 and endY -60 give 64 - (-60) + 1 = 125.
     */
    public int sampledHeight() {
        return Math.abs(this.startY - this.endY) + 1;
    }

    /**
     * Arithmetic shift divides by 16 rounding down, so sampleX -17 gives chunk -2 and 31 gives 1.
     */
    public int chunkX() {
        return this.sampleX >> 4;
    }

    public int chunkZ() {
        return this.sampleZ >> 4;
    }
}
