package org.example.xianziyu.end_remastered_promax.effect.undead;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 不死之眼效果处理类
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class UndeadEyeEffects {

    private static final ResourceLocation UNDEAD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");
    // 存储玩家冷却结束的时间戳
    private static final Map<UUID, Long> cooldownMap = new HashMap<>();

    /**
     * This runs on the server only, after armor and the other reductions, so the amount is the
     * health the hit takes. When a wearer takes a lethal hit outside the cooldown, the
     * damage is set to zero, the player is healed to full and given invulnerability ticks, and a
     * new cooldown end time is stored. For example, a cooldown of 60 seconds stores the current
     * time plus 60,000 ms.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent.Pre event) {
        // 检查受害者是否为玩家
        if (!(event.getEntity() instanceof Player player)) return;

        // 避免在客户端重复执行
        if (player.level().isClientSide) return;

        // 检查玩家是否佩戴不死之眼
        if (!isWearingUndeadEye(player)) return;

        // 检查冷却时间
        long currentTime = System.currentTimeMillis();
        // A player with no entry defaults to 0, so the first lethal hit is always eligible.
        // Entries live only in memory and are lost when the server stops.
        long cooldownEndTime = cooldownMap.getOrDefault(player.getUUID(), 0L);
        // The eye is ready once the clock reaches the stored end time.
        if (currentTime < cooldownEndTime) return;

        // 获取当前生命值和伤害值
        float damage = event.getNewDamage();
        // Damage equal to current health counts as lethal. Damage tagged to bypass invulnerability
        // is never prevented.
        float health = player.getHealth();

        // 检查是否会致死（且不是无视无敌的伤害类型）
        if (damage >= health && !event.getContainer().getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            // 1. 取消死亡
            event.setNewDamage(0);

            // 2. 设置无敌时间
            player.invulnerableTime = Config.undeadEyeInvulnerableTicks;

            // 3. 恢复生命值
            player.setHealth(player.getMaxHealth());

            // 4. 播放图腾音效
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.TOTEM_USE, player.getSoundSource(), 1.0F, 1.0F);

            // 5. 更新冷却时间 (秒转毫秒)
            cooldownMap.put(player.getUUID(), currentTime + Config.undeadEyeCooldownSeconds * 1000L);
        }
    }

    /**
     * A player without a Curios inventory counts as not wearing the eye.
     */
    private static boolean isWearingUndeadEye(Player player) {
        AtomicBoolean wearingUndeadEye = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return id != null && id.equals(UNDEAD_EYE_ID);
            }).ifPresent(slotResult -> wearingUndeadEye.set(true));
        });
        return wearingUndeadEye.get();
    }
}
