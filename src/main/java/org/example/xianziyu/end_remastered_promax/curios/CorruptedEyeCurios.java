package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Corrupted Eye curio: wraps the worn stack; the eye's effects are in effect/corrupted.
 */
public class CorruptedEyeCurios implements ICurio {

    private final ItemStack stack;

    public CorruptedEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
