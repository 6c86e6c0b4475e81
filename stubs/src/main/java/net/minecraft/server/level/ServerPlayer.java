// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    /**
     * The position is fixed at construction, unlike Minecraft, where it follows the entity as it
     * moves.
     */
    private final BlockPos position;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public ServerPlayer(ServerLevel level, BlockPos position) { this.level = level; this.position = position; }
    public ServerLevel serverLevel() { return level; }
    public BlockPos blockPosition() { return position; }
}
