/*
 * Server-to-client message carrying a claim summary: chunks tried and accepted, skip reasons,
 * cost, balance and leftover. On arrival it goes to ClientGuiHooks, which refreshes the
 * ConfirmClaimScreen if one is already showing and otherwise opens a new one. Repeated sends
 * therefore update one screen instead of stacking several.
 */
package net.dorlanor.ftbchunkseco.net;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenOrUpdateChunkGuiPacket {
    private final int totalTried;
    private final int totalAccepted;
    private final String skipReasons;
    private final double cost;
    private final double balance;
    private final double leftover;

    public OpenOrUpdateChunkGuiPacket(int totalTried, int totalAccepted,
                                      String skipReasons, double cost,
                                      double balance, double leftover) {
        this.totalTried = totalTried;
        this.totalAccepted = totalAccepted;
        this.skipReasons = skipReasons;
        this.cost = cost;
        this.balance = balance;
        this.leftover = leftover;
    }

    /**
     * The field order here is the wire format: two ints, the skip-reason string, then three
     * doubles. decode reads them in exactly this order, so any change must be made to both
     * methods.
     */
    public static void encode(OpenOrUpdateChunkGuiPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.totalTried);
        buf.writeInt(msg.totalAccepted);
        buf.m_130070_(msg.skipReasons);
        buf.writeDouble(msg.cost);
        buf.writeDouble(msg.balance);
        buf.writeDouble(msg.leftover);
    }

    public static OpenOrUpdateChunkGuiPacket decode(FriendlyByteBuf buf) {
        int tried = buf.readInt();
        int accepted = buf.readInt();
        String reasons = buf.m_130277_();
        double cost = buf.readDouble();
        double bal = buf.readDouble();
        double left = buf.readDouble();
        return new OpenOrUpdateChunkGuiPacket(tried, accepted, reasons, cost, bal, left);
    }

    public static void handle(OpenOrUpdateChunkGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Deferred with enqueueWork so that screen changes happen on the client's main thread.
        ctx.get().enqueueWork(() ->
                ClientGuiHooks.openOrUpdateScreen(
                        msg.totalTried,
                        msg.totalAccepted,
                        msg.skipReasons,
                        msg.cost,
                        msg.balance,
                        msg.leftover
                )
        );
        ctx.get().setPacketHandled(true);
    }
}
