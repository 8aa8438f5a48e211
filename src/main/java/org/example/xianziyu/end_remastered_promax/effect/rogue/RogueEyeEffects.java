/*
 * When a player wearing the rogue eye curio damages a living entity, this rolls a configured
 * chance and spawns a copy of a configured item stack where the target stands. onAttackEntity
 * handles each incoming-damage event and checks the curio first. Wardens then draw a random stack
 * from their own list with their own chance, while other types look up one stack by entity type.
 * All settings are read from Config on every hit, and every roll uses one shared static Random.
 */
package org.example.xianziyu.end_remastered_promax.effect.rogue;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 盗贼之眼效果处理类
 * 在玩家佩戴盗贼之眼并攻击生物时，根据配置文件生成对应的掉落物。
 */
@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class RogueEyeEffects {

    private static final ResourceLocation ROGUE_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onAttackEntity(LivingIncomingDamageEvent event) {
        // 检查攻击源是否为玩家
        if (event.getContainer().getSource().getEntity() instanceof Player player) {
            // 检查玩家是否佩戴盗贼之眼
            if (!isWearingRogueEye(player)) {
                return;
            }

            LivingEntity target = event.getEntity();
            EntityType<?> entityType = target.getType();

            // 处理监守者的特殊逻辑（使用配置的掉落物列表）
            if (entityType == EntityType.WARDEN) {
                // nextDouble lies in [0,1), so a chance of 0.1 passes on about one hit in ten, 0
                // never passes and 1 always does. The empty check guards nextInt, which rejects a
                // bound of zero.
                if (RANDOM.nextDouble() < Config.rogueEyeWardenDropChance) {
                    if (!Config.rogueEyeWardenDrops.isEmpty()) {
                        ItemStack dropStack = Config.rogueEyeWardenDrops.get(RANDOM.nextInt(Config.rogueEyeWardenDrops.size()));
                        // A copy is spawned so the world entity never holds the configured stack
                        // that later drops reuse.
                        spawnDrop(target, dropStack.copy());
                    }
                }
                // Wardens return here even when nothing drops, so they never reach the per-type
                // map or its chance.
                return;
            }

            // 处理其他生物
            ItemStack dropStack = Config.rogueEyeEntityDropMap.get(entityType);
            // Types missing from the map get null and drop nothing, without rolling.
            if (dropStack != null) {
                if (RANDOM.nextDouble() < Config.rogueEyeDropChance) {
                    spawnDrop(target, dropStack.copy());
                }
            }
        }
    }

    private static void spawnDrop(LivingEntity target, ItemStack itemStack) {
        ItemEntity itemEntity = new ItemEntity(target.level(), target.getX(), target.getY(), target.getZ(), itemStack);
        target.level().addFreshEntity(itemEntity);
    }

    /**
     * The AtomicBoolean is a holder the lambdas can set. The result stays false when the player
     * has no Curios inventory.
     */
    private static boolean isWearingRogueEye(Player player) {
        AtomicBoolean wearingRogueEye = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                return id != null && id.equals(ROGUE_EYE_ID);
            }).ifPresent(slotResult -> wearingRogueEye.set(true));
        });
        return wearingRogueEye.get();
    }
}
