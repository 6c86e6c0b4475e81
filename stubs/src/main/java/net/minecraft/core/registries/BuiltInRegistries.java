// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();

    static {
        // Only these few types are registered; any other has no key here.
        BLOCK_ENTITY_TYPE.register("chest", BlockEntityType.CHEST);
        BLOCK_ENTITY_TYPE.register("barrel", BlockEntityType.BARREL);
        BLOCK_ENTITY_TYPE.register("enchanting_table", BlockEntityType.ENCHANTING_TABLE);
        BLOCK_ENTITY_TYPE.register("beacon", BlockEntityType.BEACON);
        MENU.register("generic_9x3", MenuType.GENERIC_9x3);
        MENU.register("generic_9x6", MenuType.GENERIC_9x6);
        MENU.register("shulker_box", MenuType.SHULKER_BOX);
        MENU.register("hopper", MenuType.HOPPER);
    }
}
