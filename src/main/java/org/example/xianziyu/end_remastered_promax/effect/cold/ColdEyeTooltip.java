/*
 * Builds the cold eye item's tooltip from config. It shows a gold heading, then a gray line giving
 * the on-hit slowness and weakness as seconds and displayed levels. A blue freezing-immunity line
 * is added only when that option is on, the same condition the tick handler checks.
 */
package org.example.xianziyu.end_remastered_promax.effect.cold;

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
 * 冷眼珠物品提示信息事件处理器
 * 显示冷眼珠的描述信息
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class ColdEyeTooltip {

    /**
     * Compared with the registry id of each item whose tooltip is built.
     */
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");

    /**
     * 添加物品提示信息
     */
    @SubscribeEvent
    public static void addColdEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        if (itemId != null && itemId.equals(COLD_EYE_ID)) {
            // 添加冷眼珠描述
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.cold_eye.1")
                    .withStyle(ChatFormatting.GOLD));
            
            // 显示攻击时施加的效果
            int slownessSeconds = Config.coldEyeSlownessDuration / 20;
            // Durations are ticks at 20 per second, and the integer division truncates, so 70
            // ticks shows 3 seconds. Amplifiers are zero-based, so amplifier 0 is shown as level
            // 1.
            int slownessLevel = Config.coldEyeSlownessAmplifier + 1;
            int weaknessSeconds = Config.coldEyeWeaknessDuration / 20;
            int weaknessLevel = Config.coldEyeWeaknessAmplifier + 1;
            
            // Argument order must match the translation's placeholders: slowness seconds, slowness
            // level, weakness seconds, weakness level.
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.cold_eye.2", 
                    slownessSeconds, slownessLevel, weaknessSeconds, weaknessLevel)
                    .withStyle(ChatFormatting.GRAY));
            
            // 显示冻结免疫
            if (Config.coldEyeImmuneToFreezing) {
                // Shown only while freezing immunity is enabled, matching the flag the tick
                // handler reads before resetting the counter.
                event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.cold_eye.3")
                        .withStyle(ChatFormatting.BLUE));
            }
        }
    }
}
