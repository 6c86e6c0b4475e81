// Stand-in for Minecraft's StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public void fillFromWorld(ServerLevel level, BlockPos pos, BlockPos size) {
        blocks.clear();
        for (int x = 0; x < size.getX(); x++) {
            for (int y = 0; y < size.getY(); y++) {
                for (int z = 0; z < size.getZ(); z++) {
                    BlockState state = level.getBlockState(pos.offset(x, y, z));
                    if (state != null) blocks.put(new BlockPos(x, y, z), state);
                }
            }
        }
    }

    public boolean placeInWorld(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        // Pivot, settings and random are ignored here, so no rotation or mirroring happens, and
        // the call always returns true.
        blocks.forEach((offset, state) -> level.setBlock(pos.offset(offset.getX(), offset.getY(), offset.getZ()), state, flags));
        return true;
    }
}
