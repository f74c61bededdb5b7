// Stand-in for NeoForge: ModContainer.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Only records one spec per type; NeoForge also builds and loads a config file for it.
 */
public record ModContainer(String modId, Map<ModConfig.Type, ModConfigSpec> configs) {
    public ModContainer(String modId) {
        this(modId, new EnumMap<>(ModConfig.Type.class));
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }
}
