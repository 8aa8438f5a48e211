/*
 * When a player wearing the wither eye takes damage that actually lands, on the server side,
 * nearby living undead mobs are turned against the living entity that caused it. The handler runs
 * after LivingEntity.hurt finishes, so it can read whether the hit succeeded.
 */
package org.example.xianziyu.end_remastered_promax.mixin;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.example.xianziyu.end_remastered_promax.Config;
import org.example.xianziyu.end_remastered_promax.effect.wither.WitherEyeHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * Injecting at RETURN exposes hurt's result; a false result (damage blocked or cancelled)
     * skips retaliation.
     */
    @Inject(method = "hurt", at = @At("RETURN"))
    private void onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class is not a LivingEntity at
        // compile time.
        LivingEntity self = (LivingEntity)(Object)this;
        if (!(self instanceof Player player)) return;
        if (!cir.getReturnValue()) return;
        if (player.level().isClientSide) return;

        // 检查是否佩戴凋零之眼
        if (!WitherEyeHelper.isWearingWitherEye(player)) return;

        LivingEntity attacker = source.getEntity() instanceof LivingEntity le ? le : null;
        // Self-inflicted damage and undead attackers are excluded, so undead are never set against
        // each other.
        if (attacker == null || attacker == player || WitherEyeHelper.isUndead(attacker)) return;

        // The box is the player's one-block cell grown by the radius on every side, so a radius of
        // 8 gives a 17×17×17 block region.
        AABB box = new AABB(player.blockPosition()).inflate(Config.witherEyeRetaliationRadius);

        // 范围内存活的亡灵生物
        List<Mob> undeads = player.level()
                .getEntitiesOfClass(
                        Mob.class, box,
                        e -> WitherEyeHelper.isUndead(e) && e.isAlive()
                );


        for (Mob mob : undeads) {
            // 已在攻击玩家的亡灵保持原目标
            // Undead already targeting any player, not just this one, keep that target.
            if (mob.getTarget() != null && mob.getTarget() instanceof Player) continue;
            // Mobs with no target, or with a non-player target, switch to the attacker.
            mob.setTarget(attacker);
        }
    }
}
