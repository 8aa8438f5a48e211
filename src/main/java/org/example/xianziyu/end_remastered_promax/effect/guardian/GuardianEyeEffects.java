/*
 * Gives a player wearing the guardian eye two kinds of effect after each player tick. While the
 * player is in water, mining fatigue can be cleared and water breathing granted, each behind its
 * own config switch, with no side check. On the server only, every configured number of ticks, an
 * aura slows, fatigues and damages nearby hostile mobs, scaled to the wearer's maximum health.
 */
package org.example.xianziyu.end_remastered_promax.effect.guardian;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class GuardianEyeEffects {
    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        if (!isWearingGuardianEye(player)) {
            return;
        }

        if (player.isInWater()) {
            if (Config.guardianEyeRemoveDigSlowdownEnabled) {
                player.removeEffect(MobEffects.DIG_SLOWDOWN);
            }

            if (Config.guardianEyeWaterBreathingEnabled) {
                // A 200-tick duration refreshed on every tick in water keeps breathing topped up
                // and lets it linger up to 10 seconds after leaving; the flags hide particles but
                // keep the icon.
                player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 200, 0, false, false, true));
            }
        }

        if (!player.level().isClientSide) {
            // Uses the player's own tick counter, so an interval of 40 fires on ticks 0, 40 and
            // 80; the interval must be nonzero, or the modulo throws.
            if (player.tickCount % Config.guardianEyeDamageInterval == 0) {
                applyAuraEffect(player);
            }
        }
    }

    private static void applyAuraEffect(Player player) {
        // The box starts as the single block the player stands in and grows by the radius on every
        // side, so a radius of 5 covers an 11-block cube.
        AABB area = new AABB(player.blockPosition()).inflate(Config.guardianEyeEffectRadius);
        List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, area,
                e -> e != player && e.isAlive() && !e.isInvulnerable() && isValidTarget(e)
        );

        for (LivingEntity target : entities) {
            target.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 100, Config.guardianEyeDigSlowdownAmplifier, false, true));

            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, Config.guardianEyeMovementSlowdownAmplifier, false, true));

            // Damage depends on the wearer, not the target: 20 max health with a percent of 0.05
            // deals 1.0 magic damage per pulse.
            float damageAmount = player.getMaxHealth() * Config.guardianEyeDamagePercent;
            target.hurt(target.damageSources().magic(), damageAmount);
        }
    }

    /**
     * Only the monster category passes, and a tamed TamableAnimal is still excluded within it.
     */
    private static boolean isValidTarget(LivingEntity entity) {
        if (entity.getType().getCategory() != MobCategory.MONSTER) {
            return false;
        }

        if (entity instanceof TamableAnimal tamable && tamable.isTame()) {
            return false;
        }

        return true;
    }

    private static boolean isWearingGuardianEye(Player player) {
        AtomicBoolean found = new AtomicBoolean(false);

        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return itemId != null && itemId.equals(GUARDIAN_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });

        return found.get();
    }
}
