/*
 * Carries the player's answer from the confirm screen to the server as one boolean, true for
 * confirm and false for cancel or close, and passes it to ClaimEvents.onPlayerConfirmation.
 */
package net.dorlanor.ftbchunkseco.net;

import java.util.function.Supplier;

import net.dorlanor.ftbchunkseco.events.ClaimEvents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ConfirmClaimGuiPacket {
    private final boolean confirmed;

    public ConfirmClaimGuiPacket(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public static void encode(ConfirmClaimGuiPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.confirmed);
    }

    public static ConfirmClaimGuiPacket decode(FriendlyByteBuf buf) {
        return new ConfirmClaimGuiPacket(buf.readBoolean());
    }

    public static void handle(ConfirmClaimGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender lookup and the call run inside enqueueWork, so they happen on the main server
        // thread rather than the network thread, and are skipped if no sending player is found.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                ClaimEvents.onPlayerConfirmation(player, msg.confirmed);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
