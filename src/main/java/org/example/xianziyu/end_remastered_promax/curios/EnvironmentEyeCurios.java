/*
 * Curio that gives a flat 4 armor and a percentage boost to each attribute listed in
 * Config.environmentEyeAffectedAttributes. The boost ids come from a static cache, one per
 * attribute. Both kinds of modifier are permanent, so onEquip removes each id before adding it
 * again. onUnequip removes the armor id and then searches every registered attribute for a boost
 * id.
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;
import org.example.xianziyu.end_remastered_promax.End_remastered_promax;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class EnvironmentEyeCurios implements ICurio {
    private final ItemStack stack;

    public EnvironmentEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }



    /**
     * This path differs from the Cold Eye's armor id, so wearing both gives 8 armor.
     */
    private static final ResourceLocation ARMOR_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            End_remastered_promax.MODID, "environment_eye_armor");


    /**
     * Static and shared by all instances, so onEquip and onUnequip build the same id for an
     * attribute.
     */
    private static final Map<Attribute, ResourceLocation> EXOTIC_MODIFIER_IDS = new HashMap<>();

    /**
     * The id takes this mod's namespace and the attribute's path, so an attribute keyed ns:speed
     * gives env_exotic_speed. An unregistered attribute, which has a null key, gets the fallback
     * id.
     */
    private static ResourceLocation getExoticModifierId(Attribute attr) {
        return EXOTIC_MODIFIER_IDS.computeIfAbsent(attr, a -> {
            ResourceLocation key = BuiltInRegistries.ATTRIBUTE.getKey(a);
            return key != null
                    ? ResourceLocation.fromNamespaceAndPath(End_remastered_promax.MODID, "env_exotic_" + key.getPath())
                    : ResourceLocation.fromNamespaceAndPath(End_remastered_promax.MODID, "env_exotic_fallback");
        });
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {

        if (!(slotContext.entity() instanceof Player player)) return;

        // Only the server changes attributes.
        if (player.level().isClientSide()) return;

        AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
        if (armor != null) {
            // A permanent modifier is saved with the player, and adding one whose id is already
            // there fails. Removing it first lets an equip run again without failing.
            armor.removeModifier(ARMOR_MODIFIER_ID);
            armor.addPermanentModifier(new AttributeModifier(
                    ARMOR_MODIFIER_ID,
                    4.0,
                    AttributeModifier.Operation.ADD_VALUE
            ));
        }

        // If the list is empty, the curio gives armor only.
        for (Attribute attr : Config.environmentEyeAffectedAttributes) {
            // getAttribute takes a Holder, and wrapAsHolder is the deprecated path from a plain
            // Attribute to one.
            @SuppressWarnings("deprecation")
            Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attr);
            AttributeInstance instance = player.getAttribute(holder);
            // A null instance means the player has no such attribute, so it is skipped.
            if (instance != null) {
                ResourceLocation id = getExoticModifierId(attr);
                instance.removeModifier(id);
                // ADD_MULTIPLIED_BASE adds base × value: on a base of 20, a value of 0.1 gives +2.
                instance.addPermanentModifier(new AttributeModifier(
                        id,
                        Config.environmentEyeBonusPercent,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                ));
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {

        if (!(slotContext.entity() instanceof Player player)) return;

        if (player.level().isClientSide()) return;

        AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
        if (armor != null) {
            armor.removeModifier(ARMOR_MODIFIER_ID);
        }


        // Walks every registered attribute, so a bonus on one since dropped from the list goes too;
        // the ids are the same as onEquip's.
        for (Attribute attr : BuiltInRegistries.ATTRIBUTE) {
            @SuppressWarnings("deprecation")
            Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attr);
            AttributeInstance instance = player.getAttribute(holder);
            if (instance != null) {
                // Calling this for every attribute fills the cache with an entry for each one.
                instance.removeModifier(getExoticModifierId(attr));
            }
        }
    }
}
