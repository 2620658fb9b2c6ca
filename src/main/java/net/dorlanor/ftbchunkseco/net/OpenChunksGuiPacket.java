/*
 * Server-to-client signal with no payload that makes the client open the FTB Chunks claim map
 * screen.
 */
package net.dorlanor.ftbchunkseco.net;

import dev.ftb.mods.ftbchunks.client.ChunkScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenChunksGuiPacket {

    public OpenChunksGuiPacket() {
        // No fields needed
    }

    public static void encode(OpenChunksGuiPacket msg, FriendlyByteBuf buf) {
        // No fields to encode
    }

    public static OpenChunksGuiPacket decode(FriendlyByteBuf buf) {
        return new OpenChunksGuiPacket();
    }

    public static void handle(OpenChunksGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The screen is opened inside enqueueWork so that it runs on the client's main thread
        // rather than the network thread.
        ctx.get().enqueueWork(() -> {
            // Open the FTB Chunks claim screen
            new ChunkScreen().openGui();
        });
        ctx.get().setPacketHandled(true);
    }
}
