/*
 * Builds the lost eye's tooltip from config: a gold heading, a gray line with the repair percent
 * and interval, a blue line with the attack damage bonus, and a gray line with the repair item
 * limit. The last line appears only when that limit exceeds one, and every number is turned into a
 * whole value before it is passed to the translation.
 */
package org.example.xianziyu.end_remastered_promax.effect.lost;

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
public class LostEyeTooltip {
    private static final ResourceLocation LOST_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "lost_eye");

    @SubscribeEvent
    public static void addLostEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        if (itemId == null || !itemId.equals(LOST_EYE_ID)) {
            return;
        }

        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.lost_eye.1").withStyle(ChatFormatting.GOLD));

        // A fraction of 0.05 shows as 5; the interval is converted from ticks by integer division,
        // so 50 ticks shows as 2 seconds.
        int repairPercent = (int) (Config.lostEyeRepairPercent * 100);
        int intervalSeconds = Config.lostEyeRepairInterval / 20;
        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.lost_eye.2", repairPercent, intervalSeconds).withStyle(ChatFormatting.GRAY));

        // The cast truncates, so a bonus of 2.5 is shown as 2.
        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.lost_eye.3", (int) Config.lostEyeAttackDamageBonus).withStyle(ChatFormatting.BLUE));

        // With a limit of one or less, this line is left out entirely.
        if (Config.lostEyeMaxRepairItems > 1) {
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.lost_eye.4", Config.lostEyeMaxRepairItems).withStyle(ChatFormatting.GRAY));
        }
    }
}
