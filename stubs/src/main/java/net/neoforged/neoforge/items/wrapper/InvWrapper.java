// Stand-in for NeoForge's InvWrapper: inserts into a Container by NeoForge's rules and gives back the remainder.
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
        if (stack.isEmpty() || !inSlot.isEmpty() && !ItemStack.isSameItemSameComponents(stack, inSlot)) return stack;
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - inSlot.getCount());
        if (moved <= 0) return stack;
        if (!simulate) {
            ItemStack placed = stack.copy();
            placed.setCount(inSlot.getCount() + moved);
            inv.setItem(slot, placed);
            inv.setChanged();
        }
        ItemStack remainder = stack.copy();
        remainder.setCount(stack.getCount() - moved);
        return remainder.isEmpty() ? ItemStack.EMPTY : remainder;
    }
}
