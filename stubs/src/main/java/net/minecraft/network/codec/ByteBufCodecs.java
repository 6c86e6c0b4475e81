// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(RegistryFriendlyByteBuf::writeBoolean, RegistryFriendlyByteBuf::readBoolean);
    StreamCodec<RegistryFriendlyByteBuf, Integer> INT = StreamCodec.of(RegistryFriendlyByteBuf::writeInt, RegistryFriendlyByteBuf::readInt);

    static <V, C extends Collection<V>> StreamCodec<RegistryFriendlyByteBuf, C> collection(
            IntFunction<C> factory, StreamCodec<RegistryFriendlyByteBuf, V> codec) {
        return StreamCodec.of((buf, values) -> {
            // Writes the size as four bytes; Minecraft uses a VarInt.
            buf.writeInt(values.size());
            values.forEach(value -> codec.encode(buf, value));
        }, buf -> {
            int size = buf.readInt();
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) values.add(codec.decode(buf));
            return values;
        });
    }

    static <V> StreamCodec.CodecOperation<RegistryFriendlyByteBuf, V, List<V>> list() {
        return codec -> collection(ArrayList::new, codec);
    }
}
