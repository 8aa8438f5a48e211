/*
 * Adds Wither Eye lines to an item's tooltip: a title, the retaliation radius from config, a
 * heading, and one indented line for each configured undead entity type. Items are matched by the
 * same endrem:wither_eye id as in WitherEyeHelper, so the list shown is the same set that isUndead
 * checks.
 */
package org.example.xianziyu.end_remastered_promax.effect.wither;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.example.xianziyu.end_remastered_promax.Config;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class WitherEyeTooltip {

    private static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");

    @SubscribeEvent
    public static void addWitherEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

        if (itemId != null && itemId.equals(WITHER_EYE_ID)) {
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.wither_eye.1").withStyle(ChatFormatting.GOLD));
            // The radius is passed to the translation as a format argument, so the language entry
            // must contain a placeholder such as %s to show it.
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.wither_eye.2", Config.witherEyeRetaliationRadius).withStyle(ChatFormatting.GRAY));
            event.getToolTip().add(Component.translatable("tooltip.end_remastered_promax.wither_eye.3").withStyle(ChatFormatting.DARK_GRAY));

            // Goes through the config list in its own order; an empty list leaves the heading with
            // nothing under it.
            for (EntityType<?> type : Config.witherEyeUndeadEntities) {
                ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
                if (key != null) {
                    // The name is resolved to a plain string here and then wrapped in a literal,
                    // so the "  - " prefix can be put in front of it.
                    String name = Component.translatable(type.getDescriptionId()).getString();
                    event.getToolTip().add(Component.literal("  - " + name).withStyle(ChatFormatting.DARK_GRAY));
                }
            }
        }
    }
}
