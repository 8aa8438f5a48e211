// Stand-in for NeoForge's ItemCapability: the providers registered for each item.
package net.neoforged.neoforge.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C> {
    private final ResourceLocation name;
    final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new LinkedHashMap<>();

    private ItemCapability(ResourceLocation name) {
        this.name = name;
    }

    /**
     * Makes a new capability each call and ignores the class; the game returns one shared instance
     * per name.
     */
    public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        return new ItemCapability<>(name);
    }

    public ResourceLocation name() {
        return name;
    }

    /** Null when no provider is registered for the stack's item. */
    public T getCapability(ItemStack stack, C context) {
        ICapabilityProvider<ItemStack, C, T> provider = providers.get(stack.getItem());
        return provider == null ? null : provider.getCapability(stack, context);
    }

    public Map<Item, ICapabilityProvider<ItemStack, C, T>> getProviders() {
        return providers;
    }
}
