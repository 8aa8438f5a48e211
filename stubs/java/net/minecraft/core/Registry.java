// Stand-in for Minecraft's registries: ids to values, with tags read from data files.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import standin.Resources;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    /** A defaulted registry (items, blocks, entity types) gives its default entry for an unknown id, as the game's. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId);
        if (BuiltInRegistries.REGISTRY != null) ((Registry) BuiltInRegistries.REGISTRY).register(key.location(), this);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        registerForHolder(id, value);
        return value;
    }

    public Holder.Reference<T> registerForHolder(ResourceLocation id, T value) {
        // Only the id is checked here: the same value can be registered under a second id and its
        // key is rebound, whereas the game also rejects a duplicate value.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    /** Null, or the default entry in a defaulted registry, for a null or unknown id. */
    public T get(ResourceLocation id) {
        return getOptional(id).orElseGet(() -> defaultId == null ? null : getOptional(defaultId).orElse(null));
    }

    /** Empty for a null or unknown id, defaulted or not. */
    public Optional<T> getOptional(ResourceLocation id) {
        return getHolder(id).map(Holder::value);
    }

    /**
     * Gives null for an unregistered value even in a defaulted registry, where the game's
     * defaulted registries return the default id.
     */
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(id == null ? null : byId.get(id));
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder::value).iterator();
    }

    /** Tags come from data/<ns>/tags/<registry>/<path>.json on the classpath, "#" entries nesting other tags. */
    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.computeIfAbsent(tag, this::loadTag).contains(value);
    }

    private Set<T> loadTag(TagKey<T> tag) {
        Set<T> values = new HashSet<>();
        String file = "data/" + tag.location().getNamespace() + "/tags/" + key.location().getPath() + "/" + tag.location().getPath() + ".json";
        for (JsonObject json : Resources.readJson(file)) {
            for (JsonElement entry : json.getAsJsonArray("values")) {
                String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                if (id.startsWith("#")) {
                    values.addAll(tags.computeIfAbsent(TagKey.create(key, ResourceLocation.parse(id.substring(1))), this::loadTag));
                } else {
                    // Unknown ids are skipped silently and the required flag is ignored; the game
                    // fails to load a tag that is missing a required entry.
                    getOptional(ResourceLocation.parse(id)).ifPresent(values::add);
                }
            }
        }
        return values;
    }
}
