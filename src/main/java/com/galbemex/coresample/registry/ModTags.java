/*
 * Defines the block tag key coresample:ores; tag data decides its members, and MaterialClassifier
 * uses it to decide which blocks count as ore.
 */
package com.galbemex.coresample.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModTags {
    public static final TagKey<Block> ORES = TagKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath("coresample", "ores")
    );

    private ModTags() {
    }
}
