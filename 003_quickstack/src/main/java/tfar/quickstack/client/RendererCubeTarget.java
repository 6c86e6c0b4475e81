package tfar.quickstack.client;

import net.minecraft.core.BlockPos;

/**
 * Pairs a block position with an RGB color for highlighting one container.
 */
public record RendererCubeTarget(BlockPos blockPos, int color) {

}
