// Stand-in for Minecraft's ItemEnchantments: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import net.minecraft.core.Holder;

public class ItemEnchantments {
    private final Object2IntOpenHashMap<Holder<Enchantment>> levels = new Object2IntOpenHashMap<>();

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return levels.object2IntEntrySet();
    }

    public void set(Holder<Enchantment> enchantment, int level) {
        // Stores levels of zero or below; the game removes such entries.
        levels.put(enchantment, level);
    }
}
