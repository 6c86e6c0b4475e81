// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class BlockPos extends Vec3i {
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> {
                buf.writeInt(pos.getX());
                buf.writeInt(pos.getY());
                buf.writeInt(pos.getZ());
            },
            buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
}
