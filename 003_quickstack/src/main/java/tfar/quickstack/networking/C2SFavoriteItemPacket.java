/*
 * Client-to-server request that toggles the favorite mark on the stack in one slot of the player's
 * open menu. The drop-off code then skips favorited stacks.
 */
package tfar.quickstack.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import tfar.quickstack.DropOff;
import tfar.quickstack.util.ItemStackUtils;

public record C2SFavoriteItemPacket(int slotIndex) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SFavoriteItemPacket> TYPE = new CustomPacketPayload.Type<>(
            DropOff.id("favorite_item")
    );

    /**
     * The payload is a single int, the slot index.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SFavoriteItemPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, C2SFavoriteItemPacket::slotIndex,
            C2SFavoriteItemPacket::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SFavoriteItemPacket packet, IPayloadContext context) {
        // The work is queued onto the server's main thread, so the menu is read and changed
        // outside the network thread.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer serverPlayer) {
                // The index is checked against the slots of the currently open menu, so -1 or an
                // index past the end is ignored; empty stacks are not toggled.
                if (packet.slotIndex >= 0 && packet.slotIndex < serverPlayer.containerMenu.slots.size()) {
                    ItemStack stack = serverPlayer.containerMenu.slots.get(packet.slotIndex).getItem();
                    if (!stack.isEmpty()) {
                        ItemStackUtils.toggleFavorite(stack);
                    }
                }
            }
        });
    }
}
