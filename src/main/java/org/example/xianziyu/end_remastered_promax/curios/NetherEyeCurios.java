package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Nether Eye curio: wraps the worn stack; the eye's effects are in effect/nether.
 */
public class NetherEyeCurios implements ICurio {

    private final ItemStack stack;

    public NetherEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
