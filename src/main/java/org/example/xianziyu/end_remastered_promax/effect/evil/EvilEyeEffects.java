/*
 * Scales down incoming damage to a player who has the evil eye equipped in any Curios slot, but
 * only when the damage source carries the witch-resistant tag. Each incoming-damage event first
 * confirms the entity is a player, then searches that player's curios for the item, and then
 * multiplies the pending amount by the configured factor.
 */
package org.example.xianziyu.end_remastered_promax.effect.evil;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class EvilEyeEffects {
    /**
     * Matched against the registry key of each equipped stack, so only items registered under the
     * "endrem" namespace with this path count; EvilEyeTooltip matches the same key.
     */
    private static final ResourceLocation EVIL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "evil_eye");

    @SubscribeEvent
    public static void onPlayerHurt(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        if (!isWearingEvilEye(player)) {
            return;
        }

        DamageSource source = event.getContainer().getSource();

        // Only damage types that witches resist (magic-like damage) are reduced
        if (source.is(DamageTypeTags.WITCH_RESISTANT_TO)) {
            // A factor of 0.75 turns 8 damage into 6; a factor above 1 would raise the damage
            // instead.
            event.setAmount(event.getAmount() * Config.evilEyeDamageReduction);
        }
    }

    /**
     * Returns false both when the player has no curios inventory and when no equipped stack has
     * the evil eye's key.
     */
    private static boolean isWearingEvilEye(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .map(inv -> inv.findFirstCurio(stack -> {
                    ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                    return itemId != null && itemId.equals(EVIL_EYE_ID);
                }).isPresent())
                .orElse(false);
    }
}
