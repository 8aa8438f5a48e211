/*
 * Gives a player wearing the cold eye curio two effects. Each time damage they cause reaches a
 * living target, that target gets the configured slowness and weakness. After the wearer's tick,
 * their freezing counter is reset whenever the freezing-immunity option is on. Both handlers share
 * one curio check, which scans the wearer's Curios inventory for the cold eye item.
 */
package org.example.xianziyu.end_remastered_promax.effect.cold;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 冷眼珠效果事件处理器
 * 实现攻击实体时对目标施加缓慢和虚弱效果，以及冻结免疫
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class ColdEyeEffects {

    /**
     * Key compared against each equipped curio's registry id.
     */
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");

    /**
     * 攻击实体时对目标触发效果
     */
    @SubscribeEvent
    public static void onAttackEntity(LivingIncomingDamageEvent event) {
        // Matches any damage whose source entity is the wearer, so it is not limited to direct
        // melee hits.
        if (event.getSource().getEntity() instanceof Player player) {
            // Past this check the target gets both effects. Durations are in ticks and amplifiers
            // are zero-based; the effects are non-ambient, with particles shown.
            if (!isWearingColdEye(player)) return;

            // 攻击实体后对目标施加缓慢和虚弱效果
            LivingEntity target = event.getEntity();
            
            // 对目标施加缓慢效果
            target.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN, 
                    Config.coldEyeSlownessDuration, 
                    Config.coldEyeSlownessAmplifier, 
                    false, 
                    true
            ));
            
            // 对目标施加虚弱效果
            target.addEffect(new MobEffectInstance(
                    MobEffects.WEAKNESS, 
                    Config.coldEyeWeaknessDuration, 
                    Config.coldEyeWeaknessAmplifier, 
                    false, 
                    true
            ));
        }
    }
    
    /**
     * 实体tick事件，处理冻结免疫效果
     */
    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        // EntityTickEvent.Post fires for every entity each tick, so non-players are filtered out
        // first and the curio scan runs once per tick per player.
        if (event.getEntity() instanceof Player player) {
            if (!isWearingColdEye(player)) return;
            
            // Resetting the counter to 0 every tick keeps freezing from building up, for example
            // in powder snow, while the option is set.
            if (Config.coldEyeImmuneToFreezing) {
                // 清除冰冻效果
                player.setTicksFrozen(0);
            }
        }
    }

    /**
     * 检查玩家是否佩戴冷眼珠
     */
    private static boolean isWearingColdEye(Player player) {
        // No Curios inventory yields false; otherwise the result is true exactly when some
        // equipped curio has the cold eye id.
        return CuriosApi.getCuriosInventory(player).map(inv ->
                inv.findFirstCurio(stack -> {
                    ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                    return itemId != null && itemId.equals(COLD_EYE_ID);
                }).isPresent()
        ).orElse(false);
    }
}
