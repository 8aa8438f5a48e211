/*
 * Cancels a mob's target change when the new target is a player wearing the Wither Eye and the
 * mob's type is in the configured undead list, so that mob does not take the player as its target.
 */
package org.example.xianziyu.end_remastered_promax.effect.wither;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class WitherEyeEffects {

    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // Undead mobs cannot switch their target to a player wearing the Wither Eye.
        if (!(event.getOriginalAboutToBeSetTarget() instanceof Player player)) return;
        // Both checks come from WitherEyeHelper; an empty undead list in the config means no mob
        // is ever blocked.
        if (WitherEyeHelper.isWearingWitherEye(player) && WitherEyeHelper.isUndead(event.getEntity())) {
            event.setCanceled(true);
        }
    }
}
