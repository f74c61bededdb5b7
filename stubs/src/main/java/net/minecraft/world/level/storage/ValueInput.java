// Stand-in for Minecraft: ValueInput, loading from a tree of plain values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;

public final class ValueInput {
    private final Map<String, ?> data;

    public ValueInput(Map<String, ?> data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public ValueInput childOrEmpty(String key) {
        return new ValueInput(data.get(key) instanceof Map<?, ?> child ? (Map<String, ?>) child : Map.of());
    }

    public int getIntOr(String key, int defaultValue) {
        return data.get(key) instanceof Number number ? number.intValue() : defaultValue;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return data.containsKey(key) ? Optional.of(codec.decode(data.get(key))) : Optional.empty();
    }
}
