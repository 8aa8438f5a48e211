/*
 * Appends two translated lines to the tooltip of the endrem cryptic eye and leaves every other
 * item as it is. The second line receives the per-level damage bonus from Config as a whole
 * percentage. Because the value is read each time the tooltip is built, it always shows the
 * current setting.
 */
package org.example.xianziyu.end_remastered_promax.effect.cryptic;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.example.xianziyu.end_remastered_promax.Config;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class CrypticEyeTooltip {
    private static final ResourceLocation CRYPTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cryptic_eye");

    @SubscribeEvent
    public static void addCrypticEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The tooltip is built for every stack, so only a key matching this id gets the extra
        // lines.
        if (itemId != null && itemId.equals(CRYPTIC_EYE_ID)) {
            // 第一行
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.cryptic_eye.1").withStyle(ChatFormatting.GOLD));
            // 第二行：动态显示百分比
            int percent = (int) (Config.crypticEyeDamagePerLevel * 100);
            // The cast truncates the percentage, so a setting of 0.055 per level shows 5, not 6.
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.cryptic_eye.2", percent).withStyle(ChatFormatting.GRAY));
        }
    }
}
