// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<AbstractContainerMenu> GENERIC_9x3 = new MenuType<>();
    public static final MenuType<AbstractContainerMenu> GENERIC_9x6 = new MenuType<>();
    public static final MenuType<AbstractContainerMenu> SHULKER_BOX = new MenuType<>();
    public static final MenuType<AbstractContainerMenu> HOPPER = new MenuType<>();
}
