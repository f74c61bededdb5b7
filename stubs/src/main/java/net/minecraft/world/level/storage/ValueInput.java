// Stand-in for Minecraft: ValueInput.
package net.minecraft.world.level.storage;

import java.util.Map;

public record ValueInput(Map<?, ?> data) {
    public ValueInput childOrEmpty(String key) {
        return new ValueInput(data.get(key) instanceof Map<?, ?> child ? child : Map.of());
    }

    public int getIntOr(String key, int defaultValue) {
        return data.get(key) instanceof Number number ? number.intValue() : defaultValue;
    }
}
