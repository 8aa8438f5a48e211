/*
 * Scales damage by darkness for a player wearing the black eye curio. Two handlers both listen for
 * incoming damage: one lowers what the wearer takes and one raises what the wearer deals. Each
 * checks for the curio, then compares the light level at the wearer's position with a configured
 * threshold. When one wearer hits another, both handlers may adjust the same event.
 */
package org.example.xianziyu.end_remastered_promax.effect.black;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 黑眼珠效果事件处理器
 * 实现光照越暗受到越少伤害，造成越多伤害
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class BlackEyeEffects {

    /**
     * Registry key that the curio scan compares each equipped item against.
     */
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");

    @SubscribeEvent
    public static void onPlayerTakeDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isWearingBlackEye(player)) return;
            
            int brightness = player.level().getMaxLocalRawBrightness(player.blockPosition());
            
            // At or above the threshold nothing changes, so levelDiff below is always at least 1.
            if (brightness >= Config.blackEyeBrightnessThreshold) return;
            
            // 根据黑暗程度减伤
            int levelDiff = Config.blackEyeBrightnessThreshold - brightness;
            // Example: threshold 7, light 3 and 0.05 per level give levelDiff 4 and multiplier
            // 0.8, so 10 damage becomes 8. A large enough levelDiff makes the multiplier negative,
            // and the clamp on the next line turns that into 0 damage.
            float reductionMultiplier = 1.0f - (levelDiff * Config.blackEyeDamageReductionPerLevel);
            
            event.setAmount(Math.max(0, event.getAmount() * reductionMultiplier));
        }
    }
    
    @SubscribeEvent
    public static void onPlayerAttack(LivingIncomingDamageEvent event) {
        // Keys on the damage source's entity instead of the victim, so this runs when the wearer
        // deals damage. Light is still read at the attacker's position, not the target's.
        if (event.getContainer().getSource().getEntity() instanceof Player player) {
            if (!isWearingBlackEye(player)) return;
            
            int brightness = player.level().getMaxLocalRawBrightness(player.blockPosition());
            
            if (brightness >= Config.blackEyeBrightnessThreshold) return;
            
            // 根据黑暗程度增加伤害
            int levelDiff = Config.blackEyeBrightnessThreshold - brightness;
            // With 0.1 per level and levelDiff 4 the multiplier is 1.4, so 10 damage becomes 14;
            // the bonus has no upper cap.
            float bonusMultiplier = 1.0f + (levelDiff * Config.blackEyeDamageBonusPerLevel);
            
            event.setAmount(event.getAmount() * bonusMultiplier);
        }
    }
    
    /**
     * Returns false when the player has no Curios inventory. The lambda cannot assign a local
     * variable, so the AtomicBoolean carries the match out.
     */
    private static boolean isWearingBlackEye(Player player) {
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return itemId != null && itemId.equals(BLACK_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
