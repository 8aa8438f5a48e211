// Stand-in for Minecraft's player Inventory: 36 slots, 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Tops up a stack of the same item, else takes the first empty slot; false when full. */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) {
            if (slot.getItem() == stack.getItem() && !slot.isEmpty() && slot.getCount() + stack.getCount() <= slot.getMaxStackSize()) {
                slot.grow(stack.getCount());
                return true;
            }
        }
        int empty = items.indexOf(ItemStack.EMPTY);
        if (empty < 0) return false;
        items.set(empty, stack);
        return true;
    }
}
