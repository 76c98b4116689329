// Stand-in of Forge 47's mod loading: reads META-INF/mods.toml, constructs the @Mod class, registers
// the @Mod.EventBusSubscriber classes, loads the registered configs and posts ModConfigEvent.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private static final List<String> SCANNED = List.of(Type.getDescriptor(Mod.class),
            Type.getDescriptor(Mod.EventBusSubscriber.class));

    private ModLoader() {}

    /** Loads the mod on the class path, its config files under {@code gameDir}/config. */
    public static void load(Path gameDir) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URI modsToml = loader.getResource("META-INF/mods.toml").toURI();
        String modId;
        try (InputStream in = modsToml.toURL().openStream()) {
            List<Config> mods = TomlFormat.instance().createParser().parse(in).get("mods");
            // Only the first mods entry's modId is read, unlike Forge, which loads every mod a
            // mods.toml lists.
            modId = mods.get(0).get("modId");
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        for (Class<?> type : annotatedClasses(modsToml, loader)) {
            Mod mod = type.getAnnotation(Mod.class);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            }
            // Subscribers are registered whatever their dist, unlike Forge, which skips a
            // subscriber not meant for the running side.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS)
                        .register(type);
            }
        }
        for (var config : context.getConfigs().entrySet()) {
            String file = modId + "-" + config.getKey().name().toLowerCase() + ".toml";
            config.getValue().load(gameDir.resolve("config").resolve(file));
        }
        // A single Loading event with no config attached is posted, unlike Forge, which posts one
        // per config carrying that ModConfig.
        context.getModEventBus().post(new ModConfigEvent.Loading());
    }

    /** The classes beside mods.toml that carry @Mod or @Mod.EventBusSubscriber, read without loading them all. */
    private static List<Class<?>> annotatedClasses(URI modsToml, ClassLoader loader) throws Exception {
        if (modsToml.getScheme().equals("jar")) {
            FileSystems.newFileSystem(modsToml, Map.of());
        }
        Path root = Path.of(modsToml).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".class")).<Class<?>>map(file -> {
                try {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    boolean scanned = node.visibleAnnotations != null && node.visibleAnnotations.stream()
                            .map(annotation -> annotation.desc).anyMatch(SCANNED::contains);
                    return scanned ? Class.forName(node.name.replace('/', '.'), false, loader) : null;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).filter(type -> type != null).toList();
        }
    }
}
