/*
 * Applies three passive effects while a player wears the magical eye in a Curios slot: it scales
 * damage the player deals to affected entities, scales damage those entities deal to the player,
 * and may drop a totem when the player kills one. Each handler filters in the same order: first by
 * a Player being the source or victim, then by isWearingMagicalEye, then by isAffectedEntity.
 * Settings are read from Config on every event. Both damage handlers listen to the same
 * LivingIncomingDamageEvent, and since each only multiplies the amount, the order they run in does
 * not change the result.
 */
package org.example.xianziyu.end_remastered_promax.effect.magical;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 魔法之眼效果
 *
 * <p>被动效果（只要佩戴即生效）：
 * <ul>
 *   <li>对 illagers 标签 + 配置追加实体：造成的伤害乘以配置倍率</li>
 *   <li>从这些实体受到的伤害按配置比例减免</li>
 *   <li>击杀这些实体有配置概率额外掉落不死图腾</li>
 * </ul>
 *
 * <p>需要 Curios API 才生效
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class MagicalEyeEffects {

    /**
     * Items are matched by this registry id rather than by an item reference. The effects and the
     * tooltip each hold their own copy of the id, so both copies must stay equal.
     */
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");
    /**
     * Which entity types count is decided by this tag's data, not by code.
     */
    private static final TagKey<EntityType<?>> ILLAGERS_TAG =
        TagKey.create(Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "illagers"));

    /**
     * 判断实体是否属于受魔法之眼影响的范围
     *
     * <p>判定逻辑：
     * <ol>
     *   <li>实体类型在 {@code end_remastered_promax:illagers} 标签中</li>
     *   <li>或者实体类型在配置 {@code magical_eye_extra_entities} 中</li>
     * </ol>
     * 两者满足其一即生效。
     *
     * @param entity 目标生物
     * @return 是否属于被影响的生物
     */
    private static boolean isAffectedEntity(LivingEntity entity) {
        // The tag is checked first, so the config list is only searched when the tag misses.
        if (entity.getType().is(ILLAGERS_TAG)) {
            return true;
        }
        return Config.magicalEyeExtraEntities.contains(entity.getType());
    }

    /**
     * 对 illagers 标签及配置追加实体造成的伤害乘以配置倍率
     *
     * @param event 生物受到伤害事件
     */
    @SubscribeEvent
    public static void onPlayerAttack(LivingIncomingDamageEvent event) {
        // getEntity() is the causing entity, so a hit from a projectile the wearer fired also
        // counts. Damage with no causing entity fails the instanceof check and is left unchanged.
        if (!(event.getContainer().getSource().getEntity() instanceof Player player)) return;

        // 检查是否佩戴魔法之眼
        if (!isWearingMagicalEye(player)) return;

        LivingEntity target = event.getEntity();
        if (isAffectedEntity(target)) {
            // For example, with a multiplier of 1.5 an 8-point hit becomes 12. A multiplier below
            // 1 would lower the damage instead.
            event.setAmount(event.getAmount() * Config.magicalEyeDamageMultiplier);
        }
    }

    /**
     * 从 illagers 标签及配置追加实体受到的伤害按配置比例减免
     *
     * @param event 生物受到伤害事件
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // 检查是否佩戴魔法之眼
        if (!isWearingMagicalEye(player)) return;

        var source = event.getContainer().getSource();
        // Damage from the environment has no living attacker, so it is not reduced.
        if (source.getEntity() instanceof LivingEntity attacker && isAffectedEntity(attacker)) {
            // The config value is the fraction of damage that remains, not the fraction removed.
            // For example, 0.8 turns 10 damage into 8, which is the 20% shown in the tooltip.
            event.setAmount(event.getAmount() * Config.magicalEyeDamageReduction);
        }
    }

    /**
     * 击杀 illagers 或配置追加实体时有概率掉落不死图腾
     *
     * @param event 生物死亡事件
     */
    @SubscribeEvent
    public static void onKillIllager(LivingDeathEvent event) {
        var source = event.getSource();
        if (!(source.getEntity() instanceof Player player)) return;

        // 检查是否佩戴魔法之眼
        if (!isWearingMagicalEye(player)) return;

        LivingEntity target = event.getEntity();
        if (isAffectedEntity(target)) {
            // nextDouble() returns a value in [0, 1), so a chance of 0 never drops a totem and a
            // chance of 1 or more always does.
            if (player.getRandom().nextDouble() < Config.magicalEyeTotemDropChance) {
                // This spawns exactly one totem at the dead entity's position, in addition to its
                // normal drops.
                ItemEntity totem = new ItemEntity(target.level(),
                    target.getX(), target.getY(), target.getZ(),
                    new ItemStack(Items.TOTEM_OF_UNDYING));
                target.level().addFreshEntity(totem);
            }
        }
    }

    /**
     * 检查玩家是否在 Curios 饰品槽中佩戴魔法之眼
     *
     * @param player 玩家
     * @return 是否佩戴了魔法之眼
     */
    private static boolean isWearingMagicalEye(Player player) {
        // The lambdas below can only capture effectively final locals, so the AtomicBoolean serves
        // as a mutable flag.
        var found = new AtomicBoolean(false);
        // If the player has no Curios inventory, the Optional is empty and the method returns
        // false.
        CuriosApi.getCuriosInventory(player).ifPresent(inv ->
            inv.findFirstCurio(stack -> {
                var key = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return key != null && key.equals(MAGICAL_EYE_ID);
            }).ifPresent(slot -> found.set(true))
        );
        return found.get();
    }
}
