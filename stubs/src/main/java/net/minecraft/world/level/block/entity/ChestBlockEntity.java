// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(27);
    public ChestBlockEntity(BlockEntityType<ChestBlockEntity> type, BlockPos pos) { super(type, pos); }
    public int getContainerSize() { return items.getContainerSize(); }
    public ItemStack getItem(int slot) { return items.getItem(slot); }
    public void setItem(int slot, ItemStack stack) { items.setItem(slot, stack); }
}
