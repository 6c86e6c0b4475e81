// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
    private final int maxStackSize;
    public Item(String id, int maxStackSize) { this.maxStackSize = maxStackSize; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
}
