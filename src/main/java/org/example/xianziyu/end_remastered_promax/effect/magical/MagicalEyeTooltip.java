/*
 * Adds four colored, translated lines to the tooltip of the magical eye item. Each Config value is
 * turned into a whole-number percent and passed as a translation argument. Config is read on every
 * tooltip event, so the shown numbers follow the current settings.
 */
package org.example.xianziyu.end_remastered_promax.effect.magical;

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
 * 魔法之眼 tooltip 注入
 *
 * <p>通过 {@link ItemTooltipEvent} 为魔法之眼物品追加描述信息。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class MagicalEyeTooltip {

    /**
     * Must equal the id used in MagicalEyeEffects, or the tooltip and the effect would apply to
     * different items.
     */
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");

    /**
     * 为魔法之眼物品注入 tooltip 描述
     *
     * <p>添加的行（从上到下）：
     * <ol>
     *   <li>标题（金色）</li>
     *   <li>伤害加成百分比（蓝色）</li>
     *   <li>受击伤害减免百分比（蓝色）</li>
     *   <li>不死图腾掉落概率（绿色）</li>
     * </ol>
     *
     * @param event tooltip 事件
     */
    @SubscribeEvent
    public static void addMagicalEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        var key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Any other item returns here and its tooltip is left unchanged.
        if (key == null || !key.equals(MAGICAL_EYE_ID)) return;

        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.magical_eye.1")
                .withStyle(ChatFormatting.GOLD)
        );
        // The cast truncates toward zero. A multiplier of 1.5 shows 50, and one below 1 shows a
        // negative bonus.
        int bonusPercent = (int)((Config.magicalEyeDamageMultiplier - 1.0f) * 100);
        // This inverts the remaining-damage fraction: 0.8 shows 20.
        int reductionPercent = (int)((1.0f - Config.magicalEyeDamageReduction) * 100);
        // Truncation hides small chances; for example 0.005 shows 0.
        int dropPercent = (int)(Config.magicalEyeTotemDropChance * 100);
        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.magical_eye.2", bonusPercent)
                .withStyle(ChatFormatting.BLUE)
        );
        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.magical_eye.3", reductionPercent)
                .withStyle(ChatFormatting.BLUE)
        );
        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.magical_eye.4", dropPercent)
                .withStyle(ChatFormatting.GREEN)
        );
    }
}
