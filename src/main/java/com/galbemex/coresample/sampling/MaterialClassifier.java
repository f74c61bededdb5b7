/*
 * Classifies block states for the sampling scan: isOre checks the coresample:ores tag, and blockId
 * gives the registry id that CoreSamplingJob uses as the key for its per-band counts.
 */
package com.galbemex.coresample.sampling;

import com.galbemex.coresample.registry.ModTags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class MaterialClassifier {
    private MaterialClassifier() {
    }

    public static boolean isOre(BlockState state) {
        return state.is(ModTags.ORES);
    }

    public static Identifier blockId(BlockState state) {
        return BuiltInRegistries.BLOCK.getKey(state.getBlock());
    }
}
