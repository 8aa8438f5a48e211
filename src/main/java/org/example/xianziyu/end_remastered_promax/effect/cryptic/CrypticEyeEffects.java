/*
 * Raises the damage a player deals while the endrem cryptic eye sits in one of their Curios slots,
 * scaled by the sum of enchantment levels on their gear. onLivingHurt runs on each incoming damage
 * event. On the server side it checks that the responsible entity is a player wearing the eye,
 * asks getTotalEnchantmentLevels for the level sum, and multiplies the event amount.
 * Config.crypticEyeDamagePerLevel is read again on every hit.
 */
package org.example.xianziyu.end_remastered_promax.effect.cryptic;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@EventBusSubscriber(modid = "end_remastered_promax", bus = EventBusSubscriber.Bus.GAME)
public class CrypticEyeEffects {
    /**
     * This id is in the endrem namespace and is compared with the registry key of each equipped
     * curio.
     */
    private static final ResourceLocation CRYPTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cryptic_eye");

    @SubscribeEvent
    public static void onLivingHurt(LivingIncomingDamageEvent event) {
        if (event.getSource().getEntity() instanceof Player player) {
            // Scaling happens only on the server side, so the amount is changed once.
            if (player.level().isClientSide) return;
            if (!isWearingCrypticEye(player)) return;

            int totalLevels = getTotalEnchantmentLevels(player);
            // With no levels the multiplier would be exactly 1.0, so the hit passes through
            // untouched.
            if (totalLevels == 0) return;

            // 每级附魔按配置比例提高伤害
            float multiplier = 1.0f + (totalLevels * Config.crypticEyeDamagePerLevel);
            // Example: 12 levels at 0.05 per level give a multiplier of 1.6, so a 10-damage hit
            // becomes 16.
            event.setAmount(event.getAmount() * multiplier);
        }
    }

    /**
     * Adds up every enchantment level on the armor slots, both hands and each non-empty curio, so
     * a Sharpness V sword with a Protection IV chestplate counts 9. An AtomicInteger is used so
     * the Curios lambda can add to the same counter.
     */
    private static int getTotalEnchantmentLevels(Player player) {
        AtomicInteger total = new AtomicInteger(0);
        for (ItemStack armor : player.getArmorSlots()) {
            ItemEnchantments enchantments = armor.getEnchantments();
            total.addAndGet(enchantments.entrySet().stream().mapToInt(Object2IntMap.Entry::getIntValue).sum());
        }
        ItemEnchantments mainHandEnchants = player.getMainHandItem().getEnchantments();
        total.addAndGet(mainHandEnchants.entrySet().stream().mapToInt(Object2IntMap.Entry::getIntValue).sum());
        ItemEnchantments offHandEnchants = player.getOffhandItem().getEnchantments();
        total.addAndGet(offHandEnchants.entrySet().stream().mapToInt(Object2IntMap.Entry::getIntValue).sum());
        // A player without a Curios inventory is counted from the armor and hand slots alone.
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            for (int slot = 0; slot < inv.getSlots(); slot++) {
                ItemStack stack = inv.getEquippedCurios().getStackInSlot(slot);
                if (!stack.isEmpty()) {
                    ItemEnchantments curiosEnchants = stack.getEnchantments();
                    total.addAndGet(curiosEnchants.entrySet().stream().mapToInt(Object2IntMap.Entry::getIntValue).sum());
                }
            }
        });
        return total.get();
    }

    /**
     * Returns true when any equipped curio's registry key equals CRYPTIC_EYE_ID, and false for a
     * player with no Curios inventory.
     */
    private static boolean isWearingCrypticEye(Player player) {
        return CuriosApi.getCuriosInventory(player).map(inv ->
                inv.findFirstCurio(stack -> {
                    ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                    return itemId != null && itemId.equals(CRYPTIC_EYE_ID);
                }).isPresent()
        ).orElse(false);
    }
}
