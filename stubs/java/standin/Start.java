// The stand-in host's start: loads the mod as the game's loader would and prints what loaded.
package standin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import top.theillusivec4.curios.api.CuriosCapability;

public final class Start {
    public static void main(String[] args) {
        Host host = Host.load();
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (id.getNamespace().equals(host.modId)) System.out.println("Item: " + id);
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            System.out.println("Tab: " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem() + ", items " + tab.getDisplayItems());
        }
        CuriosCapability.ITEM.getProviders().forEach((item, provider) -> System.out.println("Curios handler: "
                + BuiltInRegistries.ITEM.getKey(item) + " -> " + provider.getCapability(new ItemStack(item), null).getClass().getSimpleName()));
        for (ModConfig config : host.container.getConfigs()) {
            System.out.println("Config: " + host.configFile(config).toAbsolutePath().normalize());
        }
    }
}
