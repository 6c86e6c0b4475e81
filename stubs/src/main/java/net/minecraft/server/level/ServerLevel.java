// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public class ServerLevel {
    public final RandomSource random = new RandomSource() {};
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public RegistryAccess registryAccess() { return new RegistryAccess() {}; }
    public StructureTemplateManager getStructureManager() { return structureManager; }
    /**
     * Flags are ignored, no neighbour updates happen, and the call always returns true.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
    /**
     * Unset positions give null here, unlike Minecraft, which returns an air block state.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }
    public void setBlockEntity(BlockEntity blockEntity) { blockEntities.put(blockEntity.getBlockPos(), blockEntity); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability == Capabilities.ItemHandler.BLOCK && getBlockEntity(pos) instanceof ChestBlockEntity chest
                && chest.getType() == BlockEntityType.CHEST ? (T) new InvWrapper(chest) : null;
    }
}
