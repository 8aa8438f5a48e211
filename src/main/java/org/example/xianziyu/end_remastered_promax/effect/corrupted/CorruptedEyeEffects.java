/*
 * Turns each hit by a player wearing the corrupted eye curio into a trade. The damage gains a
 * share of the target's max health. The wearer then takes magic damage equal to a share of their
 * own max health, but only if their current health exceeds that amount. Both shares come from
 * config, and the curio check scans the wearer's Curios inventory.
 */
package org.example.xianziyu.end_remastered_promax.effect.corrupted;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 腐眼珠效果事件处理器
 * 实现攻击时根据对方最大生命值增伤，并对自身造成伤害的效果
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class CorruptedEyeEffects {

    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");

    /**
     * 玩家攻击实体时触发效果
     */
    @SubscribeEvent
    public static void onPlayerAttackEntity(LivingIncomingDamageEvent event) {
        // The attacker is the damage source's entity, so any damage credited to the wearer
        // triggers both parts.
        if (event.getSource().getEntity() instanceof Player player) {
            if (!isWearingCorruptedEye(player)) return;
            
            LivingEntity target = event.getEntity();
            
            // 根据对方最大生命值增加额外伤害
            float targetExtraDamage = target.getMaxHealth() * Config.corruptedEyeTargetDamageRatio;
            // Flat addition based on max health: ratio 0.1 against a 200 max-health target adds
            // 20, whatever the base damage is.
            event.setAmount(event.getAmount() + targetExtraDamage);
            
            // 对自己造成伤害
            float selfDamage = player.getMaxHealth() * Config.corruptedEyeSelfDamageRatio;
            
            // Strict greater-than check. With max health 20 and ratio 0.1 the cost is 2, and it is
            // skipped when current health is 2 or less.
            if (player.getHealth() > selfDamage) {
                // This call raises its own damage event with the wearer as victim. The magic
                // source has no attacking entity, so this handler is not entered again as the
                // attacker.
                player.hurt(player.damageSources().magic(), selfDamage);
            }
        }
    }
    
    /**
     * 检查玩家是否佩戴腐眼珠
     */
    private static boolean isWearingCorruptedEye(Player player) {
        // Stays false when the player has no Curios inventory; the lambdas set it only on a match.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return itemId != null && itemId.equals(CORRUPTED_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
