package org.example.xianziyu.end_remastered_promax.effect.old;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 年迈之眼效果
 *
 * <p>被动效果（佩戴且处于饥饿效果时生效）：
 * <ul>
 *   <li>每 {@link Config#oldEyeHealInterval} tick 回血 最大生命值 × {@link Config#oldEyeHealPercent} + {@link Config#oldEyeHealFlat}</li>
 * </ul>
 *
 * <p>需要 Curios API 才生效。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class OldEyeEffects {

    /**
     * Keep this in sync with OLD_EYE_ID in OldEyeTooltip.
     */
    private static final ResourceLocation OLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");

    /**
     * 每 tick 检查玩家周期性回血
     *
     * <p>仅当饥饿效果存在且玩家佩戴年迈之眼时，
     * 每 {@code oldEyeHealInterval} tick 回血一次，回血量 {@code 最大生命值 * oldEyeHealPercent + oldEyeHealFlat}。
     *
     * @param event 玩家 Tick 事件
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // The post-tick event fires on both sides. Healing only runs on the server, which owns
        // health.
        if (player.level().isClientSide) return;

        // 检查是否佩戴年迈之眼
        if (!isWearingOldEye(player)) return;

        // 仅当饥饿效果存在时回血
        if (!player.hasEffect(MobEffects.HUNGER)) return;

        // The interval must be above zero for this modulo. Example: 40 heals every 40 ticks, which
        // is 2 seconds.
        if (player.tickCount % Config.oldEyeHealInterval == 0) {
            float maxHealth = player.getMaxHealth();
            float currentHealth = player.getHealth();

            // Example: with 20 max health, 0.05 percent and a flat 1, each heal restores 2.
            float healAmount = maxHealth * Config.oldEyeHealPercent + Config.oldEyeHealFlat;

            // heal caps at max health, so this check only skips calls that would do nothing.
            if (currentHealth < maxHealth) {
                player.heal(healAmount);
            }
        }
    }

    /**
     * 检查玩家是否在 Curios 饰品槽中佩戴年迈之眼
     *
     * @param player 玩家
     * @return 是否佩戴了年迈之眼
     */
    private static boolean isWearingOldEye(Player player) {
        // The lambda cannot assign a local variable, so the result goes into this holder. The
        // result is false without a Curios inventory.
        var found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv ->
            inv.findFirstCurio(stack -> {
                var key = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return key != null && key.equals(OLD_EYE_ID);
            }).ifPresent(slot -> found.set(true))
        );
        return found.get();
    }
}
