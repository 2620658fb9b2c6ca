/*
 * Creates the mod's single network channel and registers three packet types on it, each with a
 * numeric ID and a fixed direction. register must run before CHANNEL is used, because CHANNEL
 * stays null until then and sendToPlayer would throw.
 */
package net.dorlanor.ftbchunkseco.net;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;

    /**
     * IDs come from this counter in registration order: the summary packet gets 0, the
     * confirmation 1 and the chunk-screen packet 2. Both sides must register in the same order for
     * the IDs to match. The counter is never reset, so a second register call would start
     * numbering at 3.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("ftbchunkseco", "network"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        CHANNEL.registerMessage(
                packetId++,
                OpenOrUpdateChunkGuiPacket.class,
                OpenOrUpdateChunkGuiPacket::encode,
                OpenOrUpdateChunkGuiPacket::decode,
                OpenOrUpdateChunkGuiPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
                packetId++,
                ConfirmClaimGuiPacket.class,
                ConfirmClaimGuiPacket::encode,
                ConfirmClaimGuiPacket::decode,
                ConfirmClaimGuiPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        CHANNEL.registerMessage(
                packetId++,
                OpenChunksGuiPacket.class,
                OpenChunksGuiPacket::encode,
                OpenChunksGuiPacket::decode,
                OpenChunksGuiPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    public static void sendToPlayer(Object msg, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
