// Stand-in for NeoForge: DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceKey<R> key;
    private final Function<ResourceKey<R>, T> factory;
    private @Nullable T value;

    DeferredHolder(ResourceKey<R> key, Function<ResourceKey<R>, T> factory) {
        this.key = key;
        this.factory = factory;
    }

    /**
     * Keeps the factory's result itself, whereas NeoForge's holder resolves its key against the
     * registry.
     */
    T bind() {
        value = factory.apply(key);
        return value;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + key.identifier());
        }
        return value;
    }
}
