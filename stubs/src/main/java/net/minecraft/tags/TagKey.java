// Stand-in for Minecraft: TagKey, read from tag JSON.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> RESOLVED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(Identifier id) {
        return RESOLVED.computeIfAbsent(this, TagKey::load).contains(id);
    }

    private Set<Identifier> load() {
        Set<Identifier> ids = new HashSet<>();
        String file = "data/" + location.getNamespace() + "/tags/" + registry.identifier().getPath() + "/" + location.getPath() + ".json";
        // A missing tag file throws NullPointerException here; Minecraft treats an unknown tag as
        // empty.
        try (Reader reader = new InputStreamReader(TagKey.class.getClassLoader().getResourceAsStream(file), StandardCharsets.UTF_8)) {
            for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                // Object entries with id and required fail here; Minecraft accepts them.
                String entry = value.getAsString();
                ids.addAll(entry.startsWith("#") ? new TagKey<>(registry, Identifier.parse(entry.substring(1))).load() : Set.of(Identifier.parse(entry)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(file, e);
        }
        return ids;
    }
}
