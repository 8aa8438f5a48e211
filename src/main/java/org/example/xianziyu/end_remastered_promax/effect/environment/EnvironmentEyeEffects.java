/*
 * Gives a player wearing this mod's environment eye in a Curios slot a set of separate handlers,
 * each of which checks the curio on its own. As a victim, the player can have fire-tagged damage
 * zeroed and frozen ticks reset every tick. As an attacker, the player's hits on burning targets
 * are multiplied by a dimension-dependent factor, every hit slows and weakens the target, and
 * armor reduction is partly bypassed by inflating the amount. Three attacker handlers read and
 * rewrite the same event amount, and no priority is given here, so the order in which the burn
 * multiplier and the penetration rescale combine depends on the bus.
 */
package org.example.xianziyu.end_remastered_promax.effect.environment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class EnvironmentEyeEffects {
    /**
     * Unlike the endrem ids, this one uses this mod's own namespace.
     */
    private static final ResourceLocation ENVIRONMENT_EYE_ID = 
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "environment_eye");

    @SubscribeEvent
    public static void onPlayerTakeFireDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isWearingEnvironmentEye(player)) return;
            // The curio check runs before the config flag, so both must hold for immunity.
            if (!Config.environmentEyeImmuneToFire) return;

            DamageSource source = event.getContainer().getSource();
            // 防火和岩浆免疫
            if (source.is(DamageTypeTags.IS_FIRE)) {
                event.setAmount(0);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerAttackFireEntity(LivingIncomingDamageEvent event) {
        DamageSource source = event.getContainer().getSource();
        if (source.getEntity() instanceof Player player) {
            if (!isWearingEnvironmentEye(player)) return;
            
            LivingEntity target = event.getEntity();
            // Burning is read from the target at the moment of the hit. With a Nether multiplier
            // of 1.5, an 8-damage hit becomes 12.
            if (target.isOnFire()) {
                // Every dimension other than the Nether, the End included, uses the overworld
                // multiplier.
                float multiplier = player.level().dimension() == Level.NETHER 
                        ? Config.environmentEyeDamageMultiplierNether 
                        : Config.environmentEyeDamageMultiplierOverworld;
                event.setAmount(event.getAmount() * multiplier);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerAttackCold(LivingIncomingDamageEvent event) {
        DamageSource source = event.getContainer().getSource();
        if (source.getEntity() instanceof Player player) {
            if (!isWearingEnvironmentEye(player)) return;

            LivingEntity target = event.getEntity();
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 
                Config.environmentEyeSlownessDuration, Config.environmentEyeSlownessAmplifier, false, true));
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 
                Config.environmentEyeWeaknessDuration, Config.environmentEyeWeaknessAmplifier, false, true));
        }
    }

    @SubscribeEvent
    public static void onPlayerTickFreeze(EntityTickEvent.Post event) {
        // Runs for every entity on every tick, and non-players return at once. Clearing the frozen
        // ticks after each tick keeps powder-snow freezing from building up.
        if (event.getEntity() instanceof Player player) {
            if (!isWearingEnvironmentEye(player)) return;
            if (!Config.environmentEyeImmuneToFreezing) return;

            player.setTicksFrozen(0);
        }
    }

    @SubscribeEvent
    public static void onPlayerAttackArmorPenetration(LivingIncomingDamageEvent event) {
        DamageSource source = event.getContainer().getSource();
        if (source.getEntity() instanceof Player player) {
            if (!isWearingEnvironmentEye(player)) return;
            
            LivingEntity target = event.getEntity();
            // Armor points come back as an int and are widened to float for the formula.
            float armor = target.getArmorValue();
            // No armor, or damage that armor doesn't cut, means nothing to bypass.
            if (armor <= 0 || source.is(DamageTypeTags.BYPASSES_ARMOR)) return;
            
            float toughness = (float) target.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
            float damage = event.getAmount();
            // Penetration works as a fraction: 0 reproduces the amount the game would already
            // deal, and 1 removes the armor reduction entirely.
            float penetration = Config.environmentEyeArmorPenetration;

            // Same shape as the game's armor formula, with reduction capped at 20 / 25 = 0.8.
            float armorFactor = 2.0F + toughness / 4.0F;
            // armor / 5 is the floor on the reduction, and 20 caps it.
            float clampedArmor = Math.min(20.0F, Math.max(armor / 5.0F, armor - damage / armorFactor));
            
            float reduction = clampedArmor / 25.0F;
            // 穿透效果：降低防御减免
            float newReduction = reduction * (1.0f - penetration);
            
            // Scales the amount so that after armor it equals damage * (1 - newReduction). The game
            // takes its reduction from the new amount x, so x solves x * (1 - r(x)) = afterArmor: the
            // root for the unclamped r, kept between the caps' roots (r = 0.8, r = armor / 125).
            // Example: armor 20, toughness 8, damage 10 and penetration 0.5 give reduction 0.7,
            // newReduction 0.35 and x ≈ 17.39, which armor brings down to 6.5.
            float afterArmor = damage * (1.0f - newReduction);
            // gap can go negative when armor exceeds 25; sqrt still exceeds |gap|, so the root
            // stays positive.
            float gap = 25.0F - armor;
            // The positive root of x² + armorFactor·gap·x − 25·armorFactor·afterArmor = 0, which
            // is x·(1 − (armor − x/armorFactor)/25) = afterArmor multiplied out. In the example
            // above, the square root of 25 + 100·6.5/4 = 187.5 is about 13.69, so x ≈ 2·(13.69 −
            // 5) ≈ 17.39.
            float newDamage = armorFactor / 2.0F * (float) (Math.sqrt(gap * gap + 100.0F * afterArmor / armorFactor) - gap);
            // Solving x·(1 − r) = afterArmor, the cap r ≤ 0.8 bounds x above by 5·afterArmor, and
            // the floor r ≥ armor/125 bounds it below. The outer max is applied last, so the lower
            // bound wins when the two meet.
            newDamage = Math.max(afterArmor / (1.0F - armor / 125.0F), Math.min(5.0F * afterArmor, newDamage));
            event.setAmount(newDamage);
        }
    }

    /**
     * Returns true only when some equipped curio's registry key equals ENVIRONMENT_EYE_ID; a
     * player with no Curios inventory gets false.
     */
    private static boolean isWearingEnvironmentEye(Player player) {
        return CuriosApi.getCuriosInventory(player).map(inv -> 
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return itemId != null && itemId.equals(ENVIRONMENT_EYE_ID);
            }).isPresent()
        ).orElse(false);
    }
}
