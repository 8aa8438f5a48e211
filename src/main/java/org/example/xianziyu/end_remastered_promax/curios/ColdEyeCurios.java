/*
 * Curios behaviour for one worn stack that adds a flat 4 armor to a player while it is equipped.
 * Work runs on the server side only. Equip adds a transient modifier and unequip removes it, and
 * both use one fixed id.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.End_remastered_promax;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 寒眸（Cold Eye）饰品逻辑
 *
 * 功能：
 * - 佩戴后增加盔甲值
 *
 * 盔甲加成：4点
 */
public class ColdEyeCurios implements ICurio {

    /**
     * Every Cold Eye shares this id, so equipping a second one updates the bonus and does not
     * stack it. Its path differs from the Environment Eye's armor id, so the two can add up.
     */
    private static final ResourceLocation ARMOR_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            End_remastered_promax.MODID, "cold_eye_armor");

    private final ItemStack stack;

    public ColdEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            // Attribute changes are made on the server only; the client returns without doing
            // anything.
            if (player.level().isClientSide()) return;


            // Transient means the modifier is not saved with the player. ADD_VALUE takes armor
            // from 10 to 14, for example.
            player.getAttribute(Attributes.ARMOR).addOrUpdateTransientModifier(
                    new AttributeModifier(
                            ARMOR_MODIFIER_ID,
                            4,
                            AttributeModifier.Operation.ADD_VALUE
                    )
            );
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (slotContext.entity() instanceof Player player) {
            if (player.level().isClientSide()) return;


            player.getAttribute(Attributes.ARMOR).removeModifier(ARMOR_MODIFIER_ID);
        }
    }


}
