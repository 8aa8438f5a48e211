// The stand-in host's loader: loads the mod from META-INF/neoforge.mods.toml the way the game's loader does.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import standin.endrem.Endrem;

public final class Host {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static Host instance;

    public final String modId;
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final ModContainer container;
    public final Object mod;
    /** What the mod printed while loading. */
    public final String log;

    /** Loads the mod once per JVM; later calls return the loaded host. */
    public static synchronized Host load() {
        if (instance == null) instance = new Host();
        return instance;
    }

    /** The game directory: the working directory unless the system property standin.gameDir points elsewhere. */
    public static Path gameDir() {
        return Path.of(System.getProperty("standin.gameDir", "."));
    }

    private Host() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                out.write(b);
                captured.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            URL toml = Objects.requireNonNull(Host.class.getClassLoader().getResource(MODS_TOML), MODS_TOML);
            List<Config> mods;
            try (InputStream in = toml.openStream()) {
                mods = new TomlParser().parse(in).get("mods");
            }
            // Only the first mods entry is read, where the game loads every mod the file lists.
            modId = mods.get(0).get("modId");
            Bootstrap.bootStrap();
            Endrem.load();
            container = new ModContainer(modId, modBus);
            Object constructed = null;
            List<ClassNode> classes = scan(toml);
            for (String name : annotated(classes, "Lnet/neoforged/fml/common/Mod;", "value").keySet()) {
                // Needs a public constructor taking exactly (IEventBus, ModContainer); NeoForge
                // also accepts other parameter sets, such as none at all.
                constructed = Class.forName(name).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
            mod = Objects.requireNonNull(constructed, "No @Mod(\"" + modId + "\") class");
            for (Map.Entry<String, AnnotationNode> entry : annotated(classes, "Lnet/neoforged/fml/common/EventBusSubscriber;", "modid").entrySet()) {
                // Only the bus attribute is read, an enum that ASM gives as descriptor and name;
                // the Dist value that the game's loader checks is ignored.
                String[] bus = (String[]) value(entry.getValue(), "bus");
                (bus != null && bus[1].equals("MOD") ? modBus : NeoForge.EVENT_BUS).register(Class.forName(entry.getKey()));
            }
            for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry));
            modBus.post(new RegisterCapabilitiesEvent());
            for (ModConfig config : container.getConfigs()) {
                config.getSpec().load(configFile(config));
                modBus.post(new ModConfigEvent.Loading(config));
            }
            modBus.post(new FMLCommonSetupEvent());
            // Client setup is posted on every run, where the game posts it only on the client.
            modBus.post(new FMLClientSetupEvent());
            NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
        }
        log = captured.toString(StandardCharsets.UTF_8);
    }

    public Path configFile(ModConfig config) {
        return gameDir().resolve("config").resolve(config.getFileName());
    }

    /** Reads each config file again and posts ModConfigEvent.Reloading, as the game does when a file changes. */
    public void reloadConfigs() {
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(configFile(config));
            modBus.post(new ModConfigEvent.Reloading(config));
        }
    }

    /** Class name to annotation, for the classes carrying the annotation with this mod's id as the given attribute. */
    private Map<String, AnnotationNode> annotated(List<ClassNode> classes, String desc, String idAttribute) {
        Map<String, AnnotationNode> found = new LinkedHashMap<>();
        for (ClassNode node : classes) {
            for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                if (annotation.desc.equals(desc) && modId.equals(value(annotation, idAttribute))) found.put(node.name.replace('/', '.'), annotation);
            }
        }
        return found;
    }

    private static Object value(AnnotationNode annotation, String name) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) return annotation.values.get(i + 1);
        }
        return null;
    }

    /** Reads (without loading) every class beside the mods.toml, in its folder or jar. */
    private static List<ClassNode> scan(URL toml) throws IOException {
        List<byte[]> classes = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile();
            for (var entry : java.util.Collections.list(jar.entries())) {
                if (entry.getName().endsWith(".class")) classes.add(jar.getInputStream(entry).readAllBytes());
            }
        } else {
            Path root = Path.of(java.net.URI.create(toml.toString())).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) classes.add(Files.readAllBytes(file));
            }
        }
        List<ClassNode> nodes = new ArrayList<>();
        for (byte[] bytes : classes) {
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
            nodes.add(node);
        }
        return nodes;
    }
}
