/*
 * Curio that, while worn, adds a configured flat attack damage bonus and repairs damaged gear from
 * time to time, on the server only. Equip and unequip add and remove a transient modifier under
 * one id. Each curio tick counts toward Config.lostEyeRepairInterval. When the count is reached,
 * it gathers damaged items from the armor slots, then the main hand, then the off hand. It repairs
 * the first lostEyeMaxRepairItems of them.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;
import org.example.xianziyu.end_remastered_promax.End_remastered_promax;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 迷失之瞳（Lost Eye）饰品逻辑
 *
 * 功能：
 * - 佩戴后按配置增加攻击力
 * - 定期按配置比例回复所穿盔甲及主副手物品的耐久
 */
public class LostEyeCurios implements ICurio {

    private static final ResourceLocation LOST_EYE_ATTACK_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            End_remastered_promax.MODID, "lost_eye_attack_bonus");

    private final ItemStack stack;
    /**
     * Belongs to this instance and is not saved. It is reset to 0 after each repair round.
     */
    private int tickCounter = 0;


    public LostEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            if (player.level().isClientSide()) return;


            AttributeInstance attributeInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
            if (attributeInstance != null) {

                AttributeModifier modifier = new AttributeModifier(
                        LOST_EYE_ATTACK_MODIFIER_ID,
                        Config.lostEyeAttackDamageBonus,
                        AttributeModifier.Operation.ADD_VALUE
                );
                // Transient, so it is not saved with the player. A repeat equip replaces it under
                // the same id.
                attributeInstance.addOrUpdateTransientModifier(modifier);
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (slotContext.entity() instanceof Player player) {
            if (player.level().isClientSide()) return;


            AttributeInstance attributeInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
            if (attributeInstance != null) {

                attributeInstance.removeModifier(LOST_EYE_ATTACK_MODIFIER_ID);
            }
        }
    }


    @Override
    public void curioTick(SlotContext slotContext) {
        if (slotContext.entity() instanceof Player player) {
            if (player.level().isClientSide()) return;


            // With an interval of 100, ticks 1 to 99 return early and tick 100 resets the count
            // and repairs. An interval of 1 or less repairs on every tick.
            tickCounter++;
            if (tickCounter < Config.lostEyeRepairInterval) {
                return;
            }
            tickCounter = 0;


            List<ItemStack> repairableItems = new ArrayList<>();


            // Armor slots come first, so they take the places under the item limit before the
            // hands do.
            for (ItemStack armorStack : player.getInventory().armor) {
                if (isValidRepairableItem(armorStack)) {
                    repairableItems.add(armorStack);
                }
            }


            ItemStack mainHand = player.getMainHandItem();
            if (isValidRepairableItem(mainHand)) {
                repairableItems.add(mainHand);
            }


            ItemStack offHand = player.getOffhandItem();
            if (isValidRepairableItem(offHand)) {
                repairableItems.add(offHand);
            }


            // Stops early when nothing is both durable and damaged.
            if (repairableItems.isEmpty()) {
                return;
            }


            // A limit of 0 or less repairs nothing; otherwise the items beyond the limit wait for
            // a later round.
            int maxItems = Config.lostEyeMaxRepairItems;
            for (int i = 0; i < Math.min(maxItems, repairableItems.size()); i++) {
                ItemStack targetStack = repairableItems.get(i);


                int maxDurability = targetStack.getMaxDamage();

                // A max durability of 250 at 0.05 gives 12.5, which truncates to 12. The floor of
                // 1 keeps a small percentage or a low-durability item from repairing nothing.
                int repairAmount = Math.max(1, (int)(maxDurability * Config.lostEyeRepairPercent));


                // Clamped at 0, so the repair never goes past full durability.
                targetStack.setDamageValue(Math.max(0, targetStack.getDamageValue() - repairAmount));
            }
        }
    }


    /**
     * Items without durability have a max damage of 0. Skipping undamaged items keeps them from
     * using up places in the repair limit.
     */
    private boolean isValidRepairableItem(ItemStack stack) {

        return stack.getMaxDamage() > 0 && stack.getDamageValue() > 0;
    }
}
