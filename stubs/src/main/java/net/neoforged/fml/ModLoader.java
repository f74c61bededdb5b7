// Stand-in for NeoForge: ModLoader.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jspecify.annotations.Nullable;

public final class ModLoader {
    private static @Nullable Map<String, ModContainer> loaded;

    private ModLoader() {
    }

    // The game starts once a process; later calls return the loaded mods.
    public static synchronized Map<String, ModContainer> load(Dist dist) {
        if (loaded == null) {
            try {
                loaded = start(dist);
            } catch (Exception e) {
                throw new IllegalStateException("The mods failed to load", e);
            }
        }
        return loaded;
    }

    private static Map<String, ModContainer> start(Dist dist) throws Exception {
        Blocks.bootstrap();
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        List<Class<?>> modClasses = new ArrayList<>();
        for (URL url : Collections.list(classLoader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, classLoader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && List.of(mod.dist()).contains(dist)) {
                        // Common mods are constructed before client-only ones.
                        modClasses.add(mod.dist().length > 1 ? 0 : modClasses.size(), type);
                    }
                }
            }
        }
        // All mods share this one bus, whereas NeoForge gives each mod container its own.
        IEventBus modBus = BusBuilder.builder().build();
        Map<String, ModContainer> mods = new LinkedHashMap<>();
        for (Class<?> modClass : modClasses) {
            ModContainer container = mods.computeIfAbsent(modClass.getAnnotation(Mod.class).value(), ModContainer::new);
            Constructor<?> constructor = modClass.getConstructors()[0];
            constructor.newInstance(Stream.of(constructor.getParameterTypes())
                    .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : dist).toArray());
        }
        Language.inject(Language.loadFrom(Stream.concat(mods.keySet().stream(), Stream.of("minecraft")).toList()));
        BuiltInRegistries.REGISTRATION_ORDER.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        return mods;
    }
}
