/*
 * Appends two translated lines to the black eye item's tooltip. The second line is filled with the
 * same config values the damage handlers read, so the text follows config changes each time it is
 * displayed.
 */
package org.example.xianziyu.end_remastered_promax.effect.black;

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
 * 黑眼珠物品提示信息事件处理器
 * 显示黑眼珠的描述信息
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class BlackEyeTooltip {

    /**
     * Must equal the id used by the effect handler so the text appears on the item that carries
     * the effect.
     */
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");

    /**
     * 添加物品提示信息
     */
    @SubscribeEvent
    public static void addBlackEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        // The handler runs for every tooltip shown, and other items pass through untouched.
        if (itemId != null && itemId.equals(BLACK_EYE_ID)) {
            // 添加黑眼珠描述
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.black_eye.1")
                    .withStyle(ChatFormatting.GOLD));
            // Arguments fill the translation's placeholders in order: the threshold, then
            // reduction and bonus per level as whole percents. The int cast truncates, so 0.125
            // shows as 12.
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.black_eye.2", 
                    Config.blackEyeBrightnessThreshold, 
                    (int)(Config.blackEyeDamageReductionPerLevel * 100), 
                    (int)(Config.blackEyeDamageBonusPerLevel * 100))
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
