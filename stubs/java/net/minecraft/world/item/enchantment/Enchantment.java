// Stand-in for Minecraft's Enchantment (data-driven in the game; a plain value here).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
