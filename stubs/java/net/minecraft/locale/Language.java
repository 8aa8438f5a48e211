// Stand-in for Minecraft's Language: en_us translations from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import standin.Resources;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            for (JsonObject json : Resources.readJson("assets", "assets/[^/]+/lang/en_us\\.json")) {
                json.entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        return instance;
    }

    /** A key without an entry shows as the key. */
    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
