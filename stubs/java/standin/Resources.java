// Part of the stand-in host: reads data and asset files from the classpath, as the game's resource manager does.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Resources {
    private static final ClassLoader LOADER = Resources.class.getClassLoader();

    /** Every copy of the file on the classpath, parsed. */
    public static List<JsonObject> readJson(String path) {
        List<JsonObject> result = new ArrayList<>();
        try {
            for (URL url : Collections.list(LOADER.getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    result.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return result;
    }

    /** Every file under a directory whose path matches the pattern, parsed. */
    public static List<JsonObject> readJson(String dir, String pathPattern) {
        List<JsonObject> result = new ArrayList<>();
        for (String path : list(dir)) {
            if (path.matches(pathPattern)) result.addAll(readJson(path));
        }
        return result;
    }

    /** The paths of all files under a directory, across classpath folders and jars. */
    public static SortedSet<String> list(String dir) {
        SortedSet<String> paths = new TreeSet<>();
        try {
            for (URL url : Collections.list(LOADER.getResources(dir))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream()
                            .filter(e -> !e.isDirectory() && e.getName().startsWith(dir + "/"))
                            .forEach(e -> paths.add(e.getName()));
                } else {
                    Path root = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile)
                                .forEach(f -> paths.add(dir + "/" + root.relativize(f).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return paths;
    }
}
