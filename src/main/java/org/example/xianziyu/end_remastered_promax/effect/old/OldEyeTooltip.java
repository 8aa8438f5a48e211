/*
 * Adds a gold title line and one gray healing line to the old eye's tooltip. The line converts the
 * heal interval from ticks to seconds and the percent heal to a whole number, reading Config each
 * time.
 */
package org.example.xianziyu.end_remastered_promax.effect.old;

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
 * 年迈之眼 tooltip 注入
 *
 * <p>通过 {@link ItemTooltipEvent} 为年迈之眼物品追加描述信息。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class OldEyeTooltip {

    /**
     * Matches the item purely by registry id, the same way the other eye tooltips do.
     */
    private static final ResourceLocation OLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");

    /**
     * 为年迈之眼物品注入 tooltip 描述
     *
     * <p>添加的行（从上到下）：
     * <ol>
     *   <li>标题（金色）</li>
     *   <li>回血说明：间隔秒数、最大生命值百分比、固定回血量（灰色）</li>
     * </ol>
     *
     * @param event tooltip 事件
     */
    @SubscribeEvent
    public static void addOldEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        var key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Tooltips of other items are left unchanged.
        if (key == null || !key.equals(OLD_EYE_ID)) return;

        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.old_eye.1")
                .withStyle(ChatFormatting.GOLD)
        );
        // Truncated to a whole percent: for example 0.05 shows 5, and 0.005 shows 0.
        int healPercent = (int)(Config.oldEyeHealPercent * 100);
        // The flat amount is truncated too, so 1.5 shows 1.
        int healFlat = (int)Config.oldEyeHealFlat;
        // Divides by 20 ticks per second and keeps the fraction: 100 ticks shows 5.0 and 30 ticks
        // shows 1.5.
        float intervalSeconds = Config.oldEyeHealInterval / 20.0f;
        // The argument order interval, percent, flat must match the placeholders in the
        // translation.
        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.old_eye.2", intervalSeconds, healPercent, healFlat)
                .withStyle(ChatFormatting.GRAY)
        );
    }
}
