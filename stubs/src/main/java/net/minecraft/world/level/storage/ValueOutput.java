// Stand-in for Minecraft: ValueOutput, saving into a tree of plain values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueOutput {
    private final Map<String, Object> data;

    public ValueOutput() {
        this(new LinkedHashMap<>());
    }

    private ValueOutput(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> data() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public ValueOutput child(String key) {
        return new ValueOutput((Map<String, Object>) data.computeIfAbsent(key, ignored -> new LinkedHashMap<String, Object>()));
    }

    public void putInt(String key, int value) {
        data.put(key, value);
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        data.put(key, codec.encode(value));
    }
}
