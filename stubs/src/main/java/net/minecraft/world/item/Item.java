// Stand-in for Minecraft's Item: an id and a max stack size.
package net.minecraft.world.item;

public class Item {
    private final String id;
    private final int maxStackSize;
    public Item(String id, int maxStackSize) { this.id = id; this.maxStackSize = maxStackSize; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    @Override public String toString() { return id; }
}
