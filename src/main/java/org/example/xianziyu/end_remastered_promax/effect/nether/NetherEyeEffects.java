/*
 * Adds two passive effects for a player who wears the nether eye in a Curios slot, and both run on
 * LivingIncomingDamageEvent. When enabled in Config, one sets fire-tagged damage to the wearer to
 * zero. The other scales damage the wearer deals to a burning target, using a multiplier chosen by
 * dimension. Each handler checks the worn item through isWearingNetherEye before anything else.
 */
package org.example.xianziyu.end_remastered_promax.effect.nether;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 地狱之眼效果
 *
 * <p>被动效果（只要佩戴即生效）：
 * <ul>
 *   <li>配置开启时免疫 {@code minecraft:is_fire} 标签的伤害（使用 DamageTypeTags）</li>
 *   <li>攻击着火实体时伤害增加：主世界与下界分别使用配置倍率</li>
 * </ul>
 *
 * <p>需要 Curios API 才生效。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class NetherEyeEffects {

    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");

    /**
     * 使用 DamageTypeTags.IS_FIRE 标签检测火焰伤害并免疫
     *
     * @param event 生物受到伤害事件
     */
    @SubscribeEvent
    public static void onPlayerTakeFireDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // 检查是否佩戴地狱之眼
        if (!isWearingNetherEye(player)) return;

        // The worn-item lookup runs before this config check, so it runs on every hit to a player
        // even while immunity is turned off.
        if (!Config.netherEyeImmuneToFire) return;

        var source = event.getContainer().getSource();
        // 使用 DamageTypeTags.IS_FIRE 标签判断
        if (source.is(DamageTypeTags.IS_FIRE)) {
            // The amount is set to zero but the event is not canceled.
            event.setAmount(0);
        }
    }

    /**
     * 攻击着火实体时伤害增加（主世界与下界倍率不同）
     *
     * @param event 生物受到伤害事件
     */
    @SubscribeEvent
    public static void onPlayerAttackFireEntity(LivingIncomingDamageEvent event) {
        var source = event.getContainer().getSource();
        // Uses the causing entity, so hits from projectiles the wearer fired also count.
        if (!(source.getEntity() instanceof Player player)) return;

        // 检查是否佩戴地狱之眼
        if (!isWearingNetherEye(player)) return;

        LivingEntity target = event.getEntity();
        // Whether the target is burning is checked at the moment of the hit.
        if (!target.isOnFire()) return;

        // The choice depends on the attacker's dimension, not the target's. Every dimension other
        // than the Nether, including the End, uses the overworld multiplier.
        float multiplier = player.level().dimension() == Level.NETHER
            ? Config.netherEyeDamageMultiplierNether
            : Config.netherEyeDamageMultiplierOverworld;
        // For example, a multiplier of 1.2 turns 10 damage into 12.
        event.setAmount(event.getAmount() * multiplier);
    }

    /**
     * 检查玩家是否在 Curios 饰品槽中佩戴地狱之眼
     *
     * @param player 玩家
     * @return 是否佩戴了地狱之眼
     */
    private static boolean isWearingNetherEye(Player player) {
        // The AtomicBoolean is a mutable flag the lambdas can set. If the player has no Curios
        // inventory, the method returns false.
        var found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv ->
            inv.findFirstCurio(stack -> {
                var key = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return key != null && key.equals(NETHER_EYE_ID);
            }).ifPresent(slot -> found.set(true))
        );
        return found.get();
    }
}
