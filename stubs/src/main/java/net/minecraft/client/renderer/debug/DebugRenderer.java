// Stand-in for Minecraft's DebugRenderer.
package net.minecraft.client.renderer.debug;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;

public class DebugRenderer {
    public record Box(BlockPos pos, float red, float green, float blue, float alpha) {
    }

    public static final List<Box> DRAWN = new ArrayList<>();

    public static void renderFilledBox(PoseStack poseStack, MultiBufferSource bufferSource, BlockPos pos, float scale,
                                       float red, float green, float blue, float alpha) {
        // Only records the box; pose, buffers and scale are ignored.
        DRAWN.add(new Box(pos, red, green, blue, alpha));
    }
}
