// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<List<Object>, StreamCodec> CODECS = new HashMap<>();
    private static final Map<List<Object>, IPayloadHandler> HANDLERS = new HashMap<>();
    /**
     * The version is ignored.
     */
    public PayloadRegistrar versioned(String version) { return this; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(true, type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(false, type, codec, handler);
    }

    private PayloadRegistrar register(boolean toServer, Object type, StreamCodec codec, IPayloadHandler handler) {
        CODECS.put(List.of(toServer, type), codec);
        HANDLERS.put(List.of(toServer, type), handler);
        return this;
    }

    /**
     * Round-trips through the codec in memory and calls the handler at once.
     */
    public static void deliver(CustomPacketPayload payload, boolean toServer, Player player) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        CODECS.get(List.of(toServer, payload.type())).encode(buf, payload);
        HANDLERS.get(List.of(toServer, payload.type())).handle(CODECS.get(List.of(toServer, payload.type())).decode(buf), () -> player);
    }
}
