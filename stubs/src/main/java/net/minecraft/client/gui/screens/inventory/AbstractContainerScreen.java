// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private final T menu;
    public Slot hoveredSlot;
    public AbstractContainerScreen(T menu) { this.menu = menu; }
    public T getMenu() { return menu; }
    /**
     * Fixed values here; Minecraft computes them from the screen size.
     */
    public int getGuiLeft() { return 100; }
    public int getGuiTop() { return 50; }
    public int getXSize() { return 176; }
    public Slot getSlotUnderMouse() { return hoveredSlot; }
}
