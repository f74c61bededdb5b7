// Stand-in for NeoForge: net.neoforged.fml.ModLoader, finding @Mod classes in mod roots and firing the start-up events in the game's order.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static @Nullable Map<String, ModContainer> loaded;
    private static @Nullable Dist loadedDist;

    private ModLoader() {
    }

    // The game starts once a process: later calls return the mods already loaded.
    public static synchronized Map<String, ModContainer> load(Dist dist) {
        if (loaded != null) {
            if (dist != loadedDist) {
                throw new IllegalStateException("Mods are already loaded for " + loadedDist);
            }
            return loaded;
        }
        Blocks.bootstrap();
        IEventBus modBus = BusBuilder.builder().build();
        Map<String, ModContainer> mods = new LinkedHashMap<>();
        List<Class<?>> modClasses = findModClasses();
        modClasses.sort(Comparator.comparingInt(type -> -type.getAnnotation(Mod.class).dist().length));
        for (Class<?> modClass : modClasses) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (List.of(mod.dist()).contains(dist)) {
                construct(modClass, modBus, mods.computeIfAbsent(mod.value(), ModContainer::new), dist);
            }
        }
        List<String> namespaces = new ArrayList<>(mods.keySet());
        namespaces.add(0, "minecraft");
        Language.inject(Language.loadFrom(namespaces));
        BuiltInRegistries.REGISTRATION_ORDER.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        loadedDist = dist;
        loaded = Collections.unmodifiableMap(mods);
        return loaded;
    }

    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist) {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = Stream.of(constructor.getParameterTypes()).map(type -> {
            if (type == IEventBus.class) {
                return modBus;
            } else if (type == ModContainer.class) {
                return container;
            } else if (type == Dist.class) {
                return dist;
            }
            throw new IllegalArgumentException("Unsupported @Mod constructor argument " + type + " in " + modClass);
        }).toArray();
        try {
            constructor.newInstance(arguments);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass, e);
        }
    }

    private static List<Class<?>> findModClasses() {
        List<Class<?>> modClasses = new ArrayList<>();
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        try {
            for (URL url : Collections.list(classLoader.getResources(MODS_TOML))) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    FileSystems.newFileSystem(uri, Map.of());
                }
                Path root = Path.of(uri).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader);
                        if (type.isAnnotationPresent(Mod.class)) {
                            modClasses.add(type);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the mods", e);
        }
        return modClasses;
    }
}
