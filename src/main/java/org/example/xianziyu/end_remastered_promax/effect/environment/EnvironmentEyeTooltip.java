/*
 * Adds three translated lines to the tooltip of this mod's environment eye: a white first line
 * followed by two gold ones. The last line receives Config.environmentEyeArmorPenetration as a
 * whole percentage, so a setting of 0.5 reads 50. All other items are left unchanged.
 */
package org.example.xianziyu.end_remastered_promax.effect.environment;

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
public class EnvironmentEyeTooltip {
    
    private static final ResourceLocation ENVIRONMENT_EYE_ID = 
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "environment_eye");

    @SubscribeEvent
    public static void addTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // This lookup runs for every stack whose tooltip is built; the id comparison below is what
        // confines the extra lines to this one item.
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        
        if (itemId != null && itemId.equals(ENVIRONMENT_EYE_ID)) {
            // 第一行：白色
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.environment_eye.1")
                    .withStyle(ChatFormatting.WHITE));
            
            // 第二行和第三行：金色
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.environment_eye.2")
                    .withStyle(ChatFormatting.GOLD));
            // The cast truncates toward zero, so a penetration of 0.255 is shown as 25, and the
            // number reflects the setting each time the tooltip is drawn.
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.environment_eye.3", (int)(Config.environmentEyeArmorPenetration * 100))
                    .withStyle(ChatFormatting.GOLD));
        }
    }
}
