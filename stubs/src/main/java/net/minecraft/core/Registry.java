// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    /**
     * Registering an id twice silently replaces the earlier value here, whereas Minecraft's
     * registries throw on a duplicate key.
     */
    public void register(String path, T value) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", path);
        byId.put(id, value);
        byValue.put(value, id);
    }

    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return byValue.get(value); }
}
