// Stand-in for Forge's SimpleChannel: a message is written by its encoder after its id, read back
// by the decoder registered for that id and handed to that handler, on the client when it is sent
// to the player the client is logged in as, or on the server with the client's player as sender.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<MSG>(int id, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public <MSG> void registerMessage(int id, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
                                      Optional<NetworkDirection> direction) {
        Message<MSG> message = new Message<>(id, encoder, decoder, handler);
        byType.put(type, message);
        byId.put(id, message);
    }

    public void send(PacketDistributor.PacketTarget target, Object msg) {
        Minecraft client = Minecraft.m_91087_();
        if (target.player() == client.player) {
            deliver(msg, new NetworkEvent.Context(client.thread, null));
        }
    }

    public void sendToServer(Object msg) {
        ServerPlayer sender = Minecraft.m_91087_().player;
        deliver(msg, new NetworkEvent.Context(sender.m_20194_().thread, sender));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object msg, NetworkEvent.Context context) {
        Message<Object> sent = (Message<Object>) byType.get(msg.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(sent.id());
        sent.encoder().accept(msg, buf);
        Message<Object> received = (Message<Object>) byId.get(buf.readInt());
        received.handler().accept(received.decoder().apply(buf), () -> context);
        if (!context.packetHandled) {
            System.out.println("[network] " + msg.getClass().getSimpleName() + " was not handled");
        }
    }
}
