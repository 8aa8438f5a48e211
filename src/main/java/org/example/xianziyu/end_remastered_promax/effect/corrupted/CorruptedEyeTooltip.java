/*
 * Adds the corrupted eye's tooltip: a gold heading, then a gray line giving the self-damage and
 * target-damage ratios from config as whole percents.
 */
package org.example.xianziyu.end_remastered_promax.effect.corrupted;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.example.xianziyu.end_remastered_promax.Config;

/**
 * 腐眼珠物品提示信息事件处理器
 * 显示腐眼珠的描述信息
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class CorruptedEyeTooltip {

    /**
     * Registry id compared against the key of the hovered item.
     */
    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");

    /**
     * 添加物品提示信息
     */
    @SubscribeEvent
    public static void addCorruptedEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        if (itemId != null && itemId.equals(CORRUPTED_EYE_ID)) {
            // 添加腐眼珠描述
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.corrupted_eye.1")
                    .withStyle(ChatFormatting.GOLD));
            
            // 显示伤害比例
            int selfPercent = (int)(Config.corruptedEyeSelfDamageRatio * 100);
            // The int cast truncates rather than rounds, so a ratio of 0.125 displays as 12 and
            // any ratio below 0.01 displays as 0.
            int targetPercent = (int)(Config.corruptedEyeTargetDamageRatio * 100);
            
            // Self percent comes first and target percent second, and the translation's
            // placeholders must follow that order.
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.corrupted_eye.2", 
                    selfPercent, targetPercent)
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
