/*
 * Appends rogue eye lines to an item tooltip: a heading, the general drop chance as a whole
 * percent, and one line per entry of the entity-to-drop map. All of these are read from Config
 * each time the tooltip is built, and any other item is left as is.
 */
package org.example.xianziyu.end_remastered_promax.effect.rogue;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.example.xianziyu.end_remastered_promax.Config;

/**
 * 盗贼之眼物品提示类
 * 实现提示框动态显示当前配置的映射。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class RogueEyeTooltip {
    private static final ResourceLocation ROGUE_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");

    @SubscribeEvent
    public static void addRogueEyeTooltip(ItemTooltipEvent event) {
        ItemStack itemStack = event.getItemStack();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(itemStack.getItem());
        if (id == null || !id.equals(ROGUE_EYE_ID)) return;

        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.rogue_eye.1").withStyle(ChatFormatting.GOLD));

        // The cast truncates toward zero, so a chance of 0.25 gives 25. Only the general chance is
        // shown here.
        int chancePercent = (int) (Config.rogueEyeDropChance * 100.0F);
        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.rogue_eye.2", chancePercent)
                .withStyle(ChatFormatting.GRAY));

        // 动态显示实体-掉落物映射
        for (Map.Entry<EntityType<?>, ItemStack> entry : Config.rogueEyeEntityDropMap.entrySet()) {
            // Entries whose entity type has no registry key are skipped.
            ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entry.getKey());
            if (entityId != null) {
                // Both names are resolved to plain strings now and joined into one literal line,
                // so they appear in the language active when the tooltip is built. Lines follow
                // the map's iteration order.
                String entityName = Component.translatable(entry.getKey().getDescriptionId()).getString();
                String dropName = entry.getValue().getDisplayName().getString();
                event.getToolTip().add(Component.literal("  - " + entityName + " → " + dropName)
                        .withStyle(ChatFormatting.DARK_GRAY));
            }
        }
    }
}
