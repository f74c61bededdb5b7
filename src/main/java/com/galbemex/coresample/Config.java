/*
 * Builds the common configuration spec once, in the static initializer, and exposes the parsed
 * values through a single shared instance. Three bounded integer settings live in one sampling
 * section and control how fast a sampler scans, how many depth bands a new report gets and how
 * many host entries each band keeps.
 */
package com.galbemex.coresample;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Common-side configuration for CoreSample.
 */
public final class Config {
    public static final ModConfigSpec SPEC;
    public static final Config INSTANCE;

    static {
        // configure runs the private constructor with a fresh builder and returns the filled
        // instance paired with the finished spec, so both static fields come from the same build.
        Pair<Config, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(Config::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ModConfigSpec.IntValue scanBudgetPerTick;
    public final ModConfigSpec.IntValue depthBandCount;
    public final ModConfigSpec.IntValue maxStoredHostEntries;

    private Config(ModConfigSpec.Builder builder) {
        builder.comment("CoreSample sampling settings.").push("sampling");
        // The lower bound of 64 means every sampler always inspects at least some positions per
        // tick; values outside 64 through 8192 are not accepted as given.
        scanBudgetPerTick = builder
                .comment("Maximum number of block positions one Core Sampler may inspect per server tick.",
                        "Higher values finish scans faster but increase per-tick CPU work.",
                        "Default: 512")
                .defineInRange("scanBudgetPerTick", 512, 64, 8192);
        depthBandCount = builder
                .comment("Number of vertical depth bands written into NEW Core Sample Reports.",
                        "The report GUI supports a variable number of bands and paginates each band independently.",
                        "Default: 6")
                .defineInRange("depthBandCount", 6, 1, 16);
        // The allowed range starts at 0, which is the default, so host classification is off
        // unless raised.
        maxStoredHostEntries = builder
                .comment("Maximum number of non-ore host block types stored per band.",
                        "Host blocks are not currently shown in the report GUI, so keeping this bounded reduces item data size.",
                        "Set this to 0 to skip host-material classification entirely for the lightest scans.",
                        "Ore entries are never truncated.",
                        "Default: 0")
                .defineInRange("maxStoredHostEntries", 0, 0, 64);
        // Closes the sampling section pushed at the top; a setting defined after this line would
        // sit outside that section.
        builder.pop();
    }
}
