/*
 * Builds the witch eye's tooltip from current Config values: a heading, a line with effect
 * duration and trigger chance, a list header, and one line per configured beneficial effect. Any
 * other item is left untouched.
 */
package org.example.xianziyu.end_remastered_promax.effect.witch;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.example.xianziyu.end_remastered_promax.Config;

/**
 * 女巫之眼物品提示类
 * 实现提示框动态显示当前配置的有益药水效果列表、持续时间和触发概率。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class WitchEyeTooltip {
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");

    @SubscribeEvent
    public static void addWitchEyeTooltip(ItemTooltipEvent event) {
        ItemStack itemStack = event.getItemStack();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(itemStack.getItem());
        if (id == null || !id.equals(WITCH_EYE_ID)) return;

        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.witch_eye.1").withStyle(ChatFormatting.GOLD));

        // 动态显示持续时间和触发概率
        int durationSec = Config.witchEyeEffectDuration / 20;
        // Both values truncate. Integer division of ticks by 20 turns 100 ticks into 5 and 30
        // ticks into 1, and a chance of 0.25 shows as 25.
        int chancePercent = (int) (Config.witchEyeTriggerChance * 100.0F);
        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.witch_eye.2", durationSec, chancePercent)
                .withStyle(ChatFormatting.GRAY));

        // This header is added even when the effect list is empty.
        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.witch_eye.3")
                .withStyle(ChatFormatting.DARK_GRAY));

        // 动态显示有益药水效果列表
        for (MobEffect effect : Config.witchEyeBeneficialEffects) {
            // Each effect's display name is appended as a component, not a string, so it is
            // localized when rendered.
            event.getToolTip().add(Component.literal("  - ").append(effect.getDisplayName())
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
