/*
 * Appends one blue line to the exotic eye's tooltip that reports the configured bonus as a whole
 * percent; this handler only formats the value for display.
 */
package org.example.xianziyu.end_remastered_promax.effect.exotic;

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
public class ExoticEyeTooltip {
    private static final ResourceLocation EXOTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "exotic_eye");

    @SubscribeEvent
    public static void addExoticEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        // Stacks of every other item return early and leave the tooltip as it was.
        if (itemId == null || !itemId.equals(EXOTIC_EYE_ID)) {
            return;
        }

        // The config stores a fraction, so 0.15 becomes 15; the cast drops the remainder, so 0.155
        // also shows as 15.
        int percent = (int) (Config.exoticEyeBonusPercent * 100);

        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.exotic_eye.1", percent).withStyle(ChatFormatting.BLUE));
    }
}
