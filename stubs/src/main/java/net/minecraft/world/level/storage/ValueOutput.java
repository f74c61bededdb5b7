// Stand-in for Minecraft: ValueOutput.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public record ValueOutput(Map<String, Object> data) {
    public ValueOutput() {
        this(new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public ValueOutput child(String key) {
        return new ValueOutput((Map<String, Object>) data.computeIfAbsent(key, ignored -> new LinkedHashMap<String, Object>()));
    }

    public void putInt(String key, int value) {
        data.put(key, value);
    }
}
