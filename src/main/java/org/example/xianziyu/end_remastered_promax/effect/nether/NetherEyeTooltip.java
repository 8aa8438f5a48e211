/*
 * Adds a gold title line and a gray line with both fire-damage bonus percents to the nether eye's
 * tooltip. A red immunity line is added only while fire immunity is enabled in Config. The numbers
 * are read from Config each time, so they match what NetherEyeEffects applies.
 */
package org.example.xianziyu.end_remastered_promax.effect.nether;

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
 * 地狱之眼 tooltip 注入
 *
 * <p>通过 {@link ItemTooltipEvent} 为地狱之眼物品追加描述信息。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class NetherEyeTooltip {

    /**
     * Must equal the id used in NetherEyeEffects.
     */
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");

    /**
     * 为地狱之眼物品注入 tooltip 描述
     *
     * <p>添加的行（从上到下）：
     * <ol>
     *   <li>标题（金色）</li>
     *   <li>主世界 / 下界攻击着火生物的伤害加成百分比（灰色）</li>
     *   <li>配置开启时的火焰免疫说明（红色）</li>
     * </ol>
     *
     * @param event tooltip 事件
     */
    @SubscribeEvent
    public static void addNetherEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        var key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Tooltips of other items are left unchanged.
        if (key == null || !key.equals(NETHER_EYE_ID)) return;

        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.nether_eye.1")
                .withStyle(ChatFormatting.GOLD)
        );
        // The bonus percent is the multiplier minus 1, truncated: 1.25 shows 25, 1.0 shows 0, and
        // below 1 shows a negative value.
        int overworldPercent = (int)((Config.netherEyeDamageMultiplierOverworld - 1.0f) * 100);
        int netherPercent = (int)((Config.netherEyeDamageMultiplierNether - 1.0f) * 100);
        // The argument order, overworld then nether, must match the placeholders in the
        // translation.
        event.getToolTip().add(
            Component.translatable("tooltip.end_remastered_promax.nether_eye.2", overworldPercent, netherPercent)
                .withStyle(ChatFormatting.GRAY)
        );
        // Because this line depends on the same flag that gates the immunity, the tooltip never
        // claims immunity while it is turned off.
        if (Config.netherEyeImmuneToFire) {
            event.getToolTip().add(
                Component.translatable("tooltip.end_remastered_promax.nether_eye.3")
                    .withStyle(ChatFormatting.RED)
            );
        }
    }
}
