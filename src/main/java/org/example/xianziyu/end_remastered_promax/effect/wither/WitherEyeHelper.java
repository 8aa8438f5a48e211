/*
 * Shared Wither Eye checks: whether a player has an endrem:wither_eye stack in any Curios slot,
 * and whether an entity's type is in the configured undead list. WitherEyeEffects needs both to be
 * true before it cancels a target change.
 */
package org.example.xianziyu.end_remastered_promax.effect.wither;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

public class WitherEyeHelper {

    public static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");

    // Check if a player is wearing the Wither Eye in any Curios slot.
    public static boolean isWearingWitherEye(Player player) {
        // The AtomicBoolean only serves as a holder the lambdas can set; the result stays false
        // when the player has no Curios inventory or no matching stack.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return itemId != null && itemId.equals(WITHER_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }

    public static boolean isUndead(LivingEntity entity) {
        // Matches the exact EntityType against the config list, not any wider mob category.
        return Config.witherEyeUndeadEntities.contains(entity.getType());
    }
}
