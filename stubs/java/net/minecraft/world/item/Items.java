// Stand-in for Minecraft's Items: the vanilla items the mod and its config name, and some damageable gear.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item ENDER_EYE = register("ender_eye", new Item.Properties());
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item.Properties().stacksTo(1));
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item.Properties());
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item.Properties());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item.Properties().durability(363));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item.Properties().durability(528));
    public static final Item SHIELD = register("shield", new Item.Properties().durability(336));

    static {
        // Items without a field here are only registered by name, where the game gives each one a
        // constant.
        for (String name : new String[] {"iron_ingot", "ender_pearl", "gold_ingot", "netherite_scrap", "wither_skeleton_skull",
                "diamond", "golden_carrot", "milk_bucket", "white_wool", "arrow", "tnt"}) {
            register(name, new Item.Properties());
        }
    }

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(properties));
    }
}
