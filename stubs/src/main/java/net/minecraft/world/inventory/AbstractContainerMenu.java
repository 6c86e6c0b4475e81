// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final List<Slot> slots = new ArrayList<>();
    /**
     * The container id is discarded; Minecraft stores it.
     */
    public AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }
    public Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }
}
