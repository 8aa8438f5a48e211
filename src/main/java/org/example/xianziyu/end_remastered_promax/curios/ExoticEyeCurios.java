/*
 * Curio that raises each attribute listed in Config.exoticEyeAffectedAttributes by
 * Config.exoticEyeBonusPercent of its base value, on the server only. Each attribute's modifier id
 * is cached in a static map. The map is used both to add the modifier on equip and to find it
 * again on unequip. Modifiers are permanent, so an equip replaces the old modifier and does not
 * stack a new one.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;
import org.example.xianziyu.end_remastered_promax.End_remastered_promax;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 外邦之眸（Exotic Eye）饰品逻辑
 *
 * 功能：
 * - 佩戴后按配置的百分比提升配置中列出的属性
 */
public class ExoticEyeCurios implements ICurio {

    private final ItemStack stack;

    public ExoticEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }



    /**
     * Shared by all instances, so that equip and unequip agree on each id.
     */
    private static final Map<Attribute, ResourceLocation> MODIFIER_IDS = new HashMap<>();

    /**
     * Unlike the Environment Eye, the id keeps the attribute's own namespace: ns:speed gives
     * ns:exotic_eye_speed. A null registry key falls back to one id under this mod's namespace.
     */
    private static ResourceLocation getOrCreateId(Attribute attr) {
        return MODIFIER_IDS.computeIfAbsent(attr, a -> {
            ResourceLocation key = BuiltInRegistries.ATTRIBUTE.getKey(a);
            return key != null
                    ? ResourceLocation.fromNamespaceAndPath(key.getNamespace(), "exotic_eye_" + key.getPath())
                    : ResourceLocation.fromNamespaceAndPath(End_remastered_promax.MODID, "exotic_eye_unknown");
        });
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            // Attributes are changed only on the server side.
            if (player.level().isClientSide()) return;

            for (Attribute attr : Config.exoticEyeAffectedAttributes) {
                @SuppressWarnings("deprecation")
                Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attr);
                // Null when the player lacks the attribute; that entry is then skipped.
                AttributeInstance instance = player.getAttribute(holder);
                if (instance != null) {
                    ResourceLocation id = getOrCreateId(attr);
                    // Adding a permanent modifier whose id is already present fails, so the old
                    // one is removed first.
                    instance.removeModifier(id);
                    // With a base of 4 and a bonus of 0.25, the attribute gains +1.
                    instance.addPermanentModifier(new AttributeModifier(
                            id,
                            Config.exoticEyeBonusPercent,
                            AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                    ));
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (slotContext.entity() instanceof Player player) {
            if (player.level().isClientSide()) return;

            // Every registered attribute, so a bonus on one since dropped from the list goes too.
            for (Attribute attr : BuiltInRegistries.ATTRIBUTE) {
                @SuppressWarnings("deprecation")
                Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attr);
                AttributeInstance instance = player.getAttribute(holder);
                if (instance != null) {
                    // Removing an id that is not present has no effect, so attributes that were
                    // never boosted pass through harmlessly.
                    instance.removeModifier(getOrCreateId(attr));
                }
            }
        }
    }
}
