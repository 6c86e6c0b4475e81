/*
 * Registers the mod's three payloads with NeoForge when the payload registration event fires.
 * There are two client-to-server requests and one server-to-client report, each with its type,
 * codec and handler.
 */
package tfar.quickstack.networking;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import tfar.quickstack.DropOff;

public class PacketHandler {

    public static void register(final RegisterPayloadHandlersEvent event) {
        // All three share the quickstack namespace and the version string 1.0.0, which NeoForge
        // compares between client and server when they connect.
        final PayloadRegistrar registrar = event.registrar("quickstack").versioned("1.0.0");

        registrar.playToServer(
                C2SPacketRequestDropoff.TYPE,
                C2SPacketRequestDropoff.STREAM_CODEC,
                (payload, context) -> C2SPacketRequestDropoff.handle(payload, context));

        registrar.playToServer(
                C2SFavoriteItemPacket.TYPE,
                C2SFavoriteItemPacket.STREAM_CODEC,
                (payload, context) -> C2SFavoriteItemPacket.handle(payload, context));

        registrar.playToClient(
                S2CReportPacket.TYPE,
                S2CReportPacket.STREAM_CODEC,
                (payload, context) -> S2CReportPacket.handle(payload, context));

        DropOff.LOGGER.info("Registered network packets");
    }
}
