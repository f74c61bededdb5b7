// Stand-in for NeoForge: DeferredBlock.
package net.neoforged.neoforge.registries;

import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public final class DeferredBlock<B extends Block> extends DeferredHolder<Block, B> {
    DeferredBlock(ResourceKey<Block> key, Function<ResourceKey<Block>, B> factory) {
        super(key, factory);
    }
}
