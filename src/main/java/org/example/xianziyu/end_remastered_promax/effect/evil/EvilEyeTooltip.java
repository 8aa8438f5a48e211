/*
 * Adds one blue line to the evil eye's tooltip stating how much damage it removes, derived from
 * the same configured factor that EvilEyeEffects multiplies incoming damage by.
 */
package org.example.xianziyu.end_remastered_promax.effect.evil;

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
public class EvilEyeTooltip {
    private static final ResourceLocation EVIL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "evil_eye");

    @SubscribeEvent
    public static void addEvilEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        // Every other item returns here with its tooltip unchanged.
        if (itemId == null || !itemId.equals(EVIL_EYE_ID)) {
            return;
        }

        // The config holds the fraction of damage kept, so the shown percent is the part removed:
        // a factor of 0.75 gives (1 - 0.75) * 100 = 25, and the cast truncates any fraction toward
        // zero.
        int reductionPercent = (int) ((1.0F - Config.evilEyeDamageReduction) * 100);
        event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.evil_eye.1", reductionPercent).withStyle(ChatFormatting.BLUE));
    }
}
