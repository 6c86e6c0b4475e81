// Stand-in for Minecraft's BlockState: a plain block.
package net.minecraft.world.level.block.state;

public class BlockState {
}
