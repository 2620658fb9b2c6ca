package net.dorlanor.ftbchunkseco.net;

import net.dorlanor.ftbchunkseco.ui.ConfirmClaimScreen;
import net.minecraft.client.Minecraft;

/**
 * Called from the enqueued work of OpenOrUpdateChunkGuiPacket, so it runs on the client's main
 * thread rather than the network thread.
 */
public class ClientGuiHooks {
    /**
     * Opens a new ConfirmClaimScreen or updates the existing one with provided data.
     *
     * @param totalTried    Number of chunks attempted in the claim
     * @param totalAccepted Number of chunks accepted by the claim
     * @param skipReasons   Reasons for skipped chunks
     * @param cost          Total cost of the claim
     * @param balance       Player's current balance
     * @param leftover      Leftover amount
     */
    public static void openOrUpdateScreen(int totalTried, int totalAccepted, String skipReasons,
                                          double cost, double balance, double leftover) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns without doing anything when mc.f_91073_ is null, so a summary arriving at that
        // point is dropped, not queued.
        if (mc.f_91073_ == null) return;

        // An already open ConfirmClaimScreen only has its fields replaced by setData. Its buttons
        // are not rebuilt.
        if (mc.f_91080_ instanceof ConfirmClaimScreen current) {
            // Update existing screen
            current.setData(
                    totalTried,
                    totalAccepted,
                    skipReasons,
                    cost,
                    balance,
                    leftover
            );
        } else {
            // Open new screen
            mc.m_91152_(new ConfirmClaimScreen(
                    totalTried,
                    totalAccepted,
                    skipReasons,
                    cost,
                    balance,
                    leftover
            ));
        }
    }
}
