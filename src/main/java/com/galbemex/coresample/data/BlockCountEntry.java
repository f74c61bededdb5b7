/*
 * Immutable pair of a block identifier and a count, with a codec that reads and writes it as an
 * object holding "block" and "count" fields.
 */
package com.galbemex.coresample.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;

public record BlockCountEntry(Identifier blockId, int count) {
    public static final Codec<BlockCountEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Identifier.CODEC.fieldOf("block").forGetter(BlockCountEntry::blockId),
            Codec.INT.fieldOf("count").forGetter(BlockCountEntry::count)).apply(instance, BlockCountEntry::new));
}
