// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class Player {
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0);
    public AbstractContainerMenu containerMenu = inventoryMenu;

    public Player() {
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            inventoryMenu.addSlot(new Slot(inventory, slot, 8 + slot % 9 * 18, 84 + slot / 9 * 18));
        }
    }

    public Inventory getInventory() { return inventory; }
    /**
     * Prints to standard output and ignores overlay, instead of showing the message in game.
     */
    public void displayClientMessage(Component message, boolean overlay) { System.out.println(message.getString()); }
}
