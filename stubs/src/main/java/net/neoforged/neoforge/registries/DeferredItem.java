// Stand-in for NeoForge: DeferredItem.
package net.neoforged.neoforge.registries;

import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class DeferredItem<I extends Item> extends DeferredHolder<Item, I> {
    DeferredItem(ResourceKey<Item> key, Function<ResourceKey<Item>, I> factory) {
        super(key, factory);
    }
}
