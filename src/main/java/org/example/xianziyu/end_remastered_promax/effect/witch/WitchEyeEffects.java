/*
 * When a player wearing the witch eye curio is about to take damage on the server, this rolls a
 * configured chance and grants one randomly chosen effect from a configured list. onPlayerHurt
 * stops at the first failed check: the victim is not a player, the code is on the client, the
 * curio is not worn, the list is empty, or the roll misses. isWearingWitchEye scans the Curios
 * inventory for the item id.
 */
package org.example.xianziyu.end_remastered_promax.effect.witch;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 女巫之眼效果处理类
 * 玩家受到伤害时随机获得有益药水效果。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class WitchEyeEffects {

    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");
    private static final Random RANDOM = new Random();

    /**
     * The empty-list check must come before the pick, because nextInt rejects a bound of zero. The
     * roll passes when nextDouble is below the chance, so 0.3 triggers on about 30% of hits. The
     * granted effect has amplifier 0 (level I) and the configured duration in ticks. It is not
     * ambient and shows particles. wrapAsHolder supplies the registry holder that
     * MobEffectInstance takes.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingIncomingDamageEvent event) {
        // 检查受害者是否为玩家
        if (!(event.getEntity() instanceof Player player)) return;

        // 避免在客户端重复执行
        if (player.level().isClientSide) return;

        // 检查玩家是否佩戴女巫之眼
        if (!isWearingWitchEye(player)) return;

        // 检查有益药水效果列表是否为空
        if (Config.witchEyeBeneficialEffects.isEmpty()) return;

        // 检查触发概率
        if (RANDOM.nextDouble() >= Config.witchEyeTriggerChance) return;

        // 随机选择一种有益药水效果
        MobEffect randomEffect = Config.witchEyeBeneficialEffects.get(RANDOM.nextInt(Config.witchEyeBeneficialEffects.size()));

        // 获取药水效果的 Holder 引用
        Holder<MobEffect> effectHolder = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(randomEffect);

        // 赋予玩家随机有益药水效果，使用配置文件中的持续时间，等级为 0（I级）
        player.addEffect(new MobEffectInstance(effectHolder, Config.witchEyeEffectDuration, 0, false, true));
    }

    private static boolean isWearingWitchEye(Player player) {
        // A mutable holder is needed because the lambdas cannot assign a local. The result stays
        // false when the player has no Curios inventory.
        AtomicBoolean wearingWitchEye = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return id != null && id.equals(WITCH_EYE_ID);
            }).ifPresent(slotResult -> wearingWitchEye.set(true));
        });
        return wearingWitchEye.get();
    }
}
