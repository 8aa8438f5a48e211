/*
 * Adds three lines to the undead eye's tooltip: a heading, the invulnerability time in seconds and
 * the cooldown in seconds. Both values are read from Config each time the tooltip is built.
 */
package org.example.xianziyu.end_remastered_promax.effect.undead;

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
 * 不死之眼提示显示
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class UndeadEyeTooltip {
    private static final ResourceLocation UNDEAD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");

    @SubscribeEvent
    public static void addUndeadEyeTooltip(ItemTooltipEvent event) {
        ItemStack itemStack = event.getItemStack();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(itemStack.getItem());

        // Items with any other id get no extra lines.
        if (id != null && id.equals(UNDEAD_EYE_ID)) {
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.undead_eye.1")
                    .withStyle(ChatFormatting.GOLD));

            // Game ticks run at 20 per second. Float division keeps the fraction, so 30 ticks
            // shows as 1.5.
            float invulnerableSeconds = Config.undeadEyeInvulnerableTicks / 20.0f;
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.undead_eye.2", invulnerableSeconds)
                    .withStyle(ChatFormatting.GRAY));

            // The cooldown is passed as stored, already in seconds.
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.undead_eye.3", Config.undeadEyeCooldownSeconds)
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
