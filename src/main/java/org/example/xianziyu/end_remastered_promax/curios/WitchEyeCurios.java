package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Witch Eye curio: wraps the worn stack; the eye's effects are in effect/witch.
 */
public class WitchEyeCurios implements ICurio {

    private final ItemStack stack;

    public WitchEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
