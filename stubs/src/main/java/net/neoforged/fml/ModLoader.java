// Stand-in for NeoForge's mod loader.
package net.neoforged.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModLoader {
    public static void main(String[] args) throws Exception { loadMods(); }

    public static List<ModContainer> loadMods() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<ModContainer> mods = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            String listed = new String(toml.openStream().readAllBytes());
            List<Class<?>> classes = new ArrayList<>();
            for (String name : classNames(toml.toURI())) classes.add(Class.forName(name, false, loader));
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                // The TOML is searched as plain text for modId="..." rather than parsed, so other
                // spacing is not matched.
                if (!listed.contains("modId=\"" + mod.value() + "\"")) throw new IllegalStateException("Mod " + mod.value() + " is not listed in " + toml);
                ModContainer container = new ModContainer(mod.value());
                try {
                    // Only an (IEventBus, ModContainer) or no-argument constructor is tried;
                    // NeoForge also accepts other orders and a Dist.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
                } catch (NoSuchMethodException e) { type.getConstructor().newInstance(); }
                mods.add(container);
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber == null || !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
                // An empty modid matches no mod here, so such classes are not registered; NeoForge
                // uses the file's mod.
                mods.stream().filter(mod -> mod.getModId().equals(subscriber.modid())).forEach(mod ->
                        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? mod.getEventBus() : NeoForge.EVENT_BUS).register(type));
            }
        }
        for (ModContainer mod : mods) {
            for (ModConfig config : mod.configs) mod.getEventBus().post(new ModConfigEvent.Loading(config));
            mod.getEventBus().post(new RegisterPayloadHandlersEvent());
            mod.getEventBus().post(new RegisterKeyMappingsEvent());
            mod.getEventBus().post(new FMLClientSetupEvent());
        }
        return mods;
    }

    private static List<String> classNames(URI toml) throws Exception {
        Path root = toml.getScheme().equals("jar") ? FileSystems.newFileSystem(toml, Map.of()).getPath("/") : Path.of(toml).getParent().getParent();
        return Files.walk(root).map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).toList();
    }
}
