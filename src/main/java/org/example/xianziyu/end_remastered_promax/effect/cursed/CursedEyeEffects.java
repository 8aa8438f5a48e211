/*
 * Strikes back at whoever hurts a player wearing the endrem cursed eye in a Curios slot. Each time
 * such a player takes incoming damage caused by a living entity, every entry in
 * Config.cursedEyeEffects is applied to that entity. Each entry's effectId is parsed as a resource
 * location and looked up in the mob effect registry, and it supplies the duration and amplifier.
 */
package org.example.xianziyu.end_remastered_promax.effect.cursed;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class CursedEyeEffects {
    private static final ResourceLocation CURSED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cursed_eye");

    @SubscribeEvent
    public static void onPlayerAttacked(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isWearingCursedEye(player)) return;
            DamageSource damageSource = event.getContainer().getSource();
            // getEntity is the responsible entity, so an arrow's shooter is the one cursed. Damage
            // with no living cause, such as falling, applies nothing.
            if (damageSource.getEntity() instanceof LivingEntity attacker) {
                // 遍历配置中的效果列表
                for (Config.CursedEffectData data : Config.cursedEyeEffects) {
                    // An id that names no registered effect finds no holder and is skipped, so the
                    // remaining entries still apply.
                    BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.tryParse(data.effectId()))
                            .ifPresent(effectHolder -> {
                                // Duration is in ticks, and amplifier 0 means level I.
                                attacker.addEffect(new MobEffectInstance(effectHolder, data.duration(), data.amplifier()));
                            });
                }
            }
        }
    }

    /**
     * Returns true only when some equipped curio's registry key equals CURSED_EYE_ID; a player
     * without a Curios inventory gets false.
     */
    private static boolean isWearingCursedEye(Player player) {
        return CuriosApi.getCuriosInventory(player).map(inv ->
                inv.findFirstCurio(stack -> {
                    ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                    return itemId != null && itemId.equals(CURSED_EYE_ID);
                }).isPresent()
        ).orElse(false);
    }
}
