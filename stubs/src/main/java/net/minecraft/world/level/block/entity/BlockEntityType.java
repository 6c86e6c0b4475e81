// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST = new BlockEntityType<>();
    /**
     * BARREL is typed for ChestBlockEntity here, while in Minecraft it is typed for
     * BarrelBlockEntity.
     */
    public static final BlockEntityType<ChestBlockEntity> BARREL = new BlockEntityType<>();
    public static final BlockEntityType<BlockEntity> ENCHANTING_TABLE = new BlockEntityType<>();
    public static final BlockEntityType<BlockEntity> BEACON = new BlockEntityType<>();
}
