// Stand-in for NeoForge's InvWrapper.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;
    public InvWrapper(Container inv) { this.inv = inv; }
    public int getSlots() { return inv.getContainerSize(); }
    public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack inSlot = inv.getItem(slot);
        boolean fits = inSlot.isEmpty() || ItemStack.isSameItemSameComponents(stack, inSlot);
        int moved = fits ? Math.min(stack.getCount(), stack.getMaxStackSize() - inSlot.getCount()) : 0;
        if (moved <= 0) return stack;
        ItemStack placed = stack.copy(), remainder = stack.copy();
        placed.setCount(inSlot.getCount() + moved);
        remainder.setCount(stack.getCount() - moved);
        // Container.setChanged is not called after the store, unlike NeoForge's wrapper.
        if (!simulate) inv.setItem(slot, placed);
        return remainder;
    }
}
