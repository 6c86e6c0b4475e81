/*
 * Carries a server-to-client quick-stack summary: items moved, containers that received items,
 * containers checked, and coloured block positions to highlight. On arrival, handle draws the
 * targets through ClientEvents.drawCubes and, if a player exists, prints a coloured chat line from
 * the three counts.
 */
package tfar.quickstack.networking;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import tfar.quickstack.DropOff;
import tfar.quickstack.client.ClientEvents;
import tfar.quickstack.client.RendererCubeTarget;

public record S2CReportPacket(int itemsCounter,int affectedContainers, int totalContainers,List<RendererCubeTarget> rendererCubeTargets) implements CustomPacketPayload {

    public static final Type<S2CReportPacket> TYPE = new Type<>(DropOff.id("report"));

    /**
     * Each target is encoded as its block position, then its colour as a plain int, in the order
     * the record constructor takes them.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf,RendererCubeTarget> TARGET_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RendererCubeTarget::blockPos,
            ByteBufCodecs.INT, RendererCubeTarget::color,
            RendererCubeTarget::new
    );

    /**
     * Fields are written and read in this exact order, so changing one side alone would shift
     * every later value. The list codec writes the element count first, so an empty target list is
     * valid.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, S2CReportPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, S2CReportPacket::itemsCounter,
            ByteBufCodecs.INT, S2CReportPacket::affectedContainers,
            ByteBufCodecs.INT, S2CReportPacket::totalContainers,
            TARGET_CODEC.apply(ByteBufCodecs.list()), S2CReportPacket::rendererCubeTargets,
            S2CReportPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(S2CReportPacket packet, final IPayloadContext context) {
        // enqueueWork runs the lambda on the client's main thread, where rendering and chat code
        // are expected to run.
        context.enqueueWork(() -> {

            ClientEvents.drawCubes(packet.rendererCubeTargets);

            Minecraft mc = Minecraft.getInstance();
            // The cubes are drawn even when there is no player; only the message is skipped.
            if (mc.player != null) {
                // Counts 12, 3 and 5 give "[Quickstack Reborn]: 12 items moved to 3 containers of
                // 5 checked in total.", with numbers in red.
                mc.player.displayClientMessage(Component.literal("[Quickstack Reborn]: ").withStyle(ChatFormatting.BLUE)
                                .append(Component.literal(String.valueOf(packet.itemsCounter)).withStyle(ChatFormatting.RED))
                                .append(Component.literal(" items moved to ").withStyle(ChatFormatting.WHITE))
                                .append(Component.literal(String.valueOf(packet.affectedContainers)).withStyle(ChatFormatting.RED))
                                .append(Component.literal(" containers of ").withStyle(ChatFormatting.WHITE))
                                .append(Component.literal(String.valueOf(packet.totalContainers)).withStyle(ChatFormatting.RED))
                                .append(Component.literal(" checked in total.").withStyle(ChatFormatting.WHITE))
                        , false);
            }
        });
    }
}
