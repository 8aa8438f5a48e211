/*
 * Builds the guardian eye's tooltip from the same config values GuardianEyeEffects reads: a gold
 * heading, a gray line describing the aura, and an aqua line shown only when at least one water
 * perk is enabled.
 */
package org.example.xianziyu.end_remastered_promax.effect.guardian;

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
public class GuardianEyeTooltip {
    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");

    @SubscribeEvent
    public static void addGuardianEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        if (itemId == null || !itemId.equals(GUARDIAN_EYE_ID)) {
            return;
        }

        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.guardian_eye.1").withStyle(ChatFormatting.GOLD));

        // Ticks become whole seconds by integer division, so an interval of 30 ticks shows as 1
        // and anything under 20 shows as 0.
        int intervalSeconds = Config.guardianEyeDamageInterval / 20;
        int damagePercent = (int) (Config.guardianEyeDamagePercent * 100);
        // Effect amplifiers count from zero, so amplifier 1 is shown as level 2.
        int slownessLevel = Config.guardianEyeMovementSlowdownAmplifier + 1;
        int fatigueLevel = Config.guardianEyeDigSlowdownAmplifier + 1;

        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.guardian_eye.2", intervalSeconds, Config.guardianEyeEffectRadius, slownessLevel, fatigueLevel, damagePercent).withStyle(ChatFormatting.GRAY));

        // One shared line covers both water perks; it is left out only when both switches are off.
        if (Config.guardianEyeWaterBreathingEnabled || Config.guardianEyeRemoveDigSlowdownEnabled) {
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.guardian_eye.3").withStyle(ChatFormatting.AQUA));
        }
    }
}
