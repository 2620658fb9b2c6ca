/*
 * Turns chunk claims by paying players into a two-step purchase. Each intercepted claim is blocked
 * and its position added to a per-player pending batch; the batch is priced, trimmed to what the
 * balance covers and sent to the client as GUI data. When the client answers, onPlayerConfirmation
 * either drops the batch or charges for it. On a charge, it claims each chunk while the player is
 * marked as finalizing, so those claims pass the interceptor, then pays back failed claims and
 * reopens the chunks GUI shortly after. The pending map and the finalizing set are static and
 * shared by all instances.
 */
package net.dorlanor.ftbchunkseco.events;

import dev.architectury.event.CompoundEventResult;
import dev.cryptic.CrypticEcoApi.api.Econemy;
import dev.ftb.mods.ftbchunks.data.ClaimResult;
import dev.ftb.mods.ftbchunks.data.ClaimResults;
import dev.ftb.mods.ftbchunks.data.ClaimedChunk;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.event.ClaimedChunkEvent;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.dorlanor.ftbchunkseco.net.ModNetworking;
import net.dorlanor.ftbchunkseco.net.OpenChunksGuiPacket;
import net.dorlanor.ftbchunkseco.net.OpenOrUpdateChunkGuiPacket;
import net.dorlanor.ftbchunkseco.utils.Eco;
import net.dorlanor.ftbchunkseco.utils.LangHelper;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class ClaimEvents {

    // Players whose paid claims are currently being applied; their claims bypass the payment check
    private static final Set<UUID> finalizingPlayers = new HashSet<>();

    /**
     * Delay before the chunks GUI is reopened after a purchase. The timer runs as a daemon thread,
     * so it does not keep the process alive on shutdown.
     */
    private static final long DELAY_MS = 100;
    private static final Timer taskTimer = new Timer("DelayedTaskTimer", true);

    /**
     * rawChunks holds every position the player tried in this batch. finalChunks and skipReasons
     * are rebuilt from it on every update, so they only reflect the latest pricing.
     */
    private static class PendingClaimData {
        final List<ChunkDimPos> rawChunks = new ArrayList<>();
        final List<ChunkDimPos> finalChunks = new ArrayList<>();
        String skipReasons = "";
    }

    private static final Map<UUID, PendingClaimData> pendingClaims = new HashMap<>();

    public ClaimEvents() {
        ClaimedChunkEvent.BEFORE_CLAIM.register(this::onBeforeChunkClaimed);
    }

    /**
     * Returning pass lets FTB Chunks claim normally, so non-player sources, players for whom
     * Eco.shouldPay is false, and the claims made during confirmation are not charged here.
     */
    public CompoundEventResult<ClaimResult> onBeforeChunkClaimed(CommandSourceStack source, ClaimedChunk claimedChunk) {
        if (source.m_81373_() instanceof ServerPlayer player) {


            if (!Eco.shouldPay(player)) {
                return CompoundEventResult.pass();
            }

            UUID playerUUID = player.m_20148_();

            if (finalizingPlayers.contains(playerUUID)) {
                return CompoundEventResult.pass();
            }

            PendingClaimData data = pendingClaims.computeIfAbsent(playerUUID, k -> new PendingClaimData());

            // A chunk tried twice stays in the batch once, so it is never priced twice.
            if (!data.rawChunks.contains(claimedChunk.getPos())) {
                data.rawChunks.add(claimedChunk.getPos());
            }

            updateOrOpenGui(player, data);

            // Block the claim for now; it is applied after the player confirms payment
            return CompoundEventResult.interruptFalse(ClaimResults.OTHER);
        }
        return CompoundEventResult.pass();
    }

    /**
     * Prices the batch greedily in rawChunks order. Each chunk is priced at its index among the
     * accepted chunks and is accepted only if what is left of the balance covers it; a skipped
     * chunk does not raise the index. For example, if costs come out as 100, 110 and 120 against a
     * balance of 250, the first two are accepted with a running cost of 210, and the third is
     * skipped because the remaining 40 is below 120.
     */
    private void updateOrOpenGui(ServerPlayer player, PendingClaimData data) {
        double currentBalance = Econemy.getEco(player.m_20148_());
        data.finalChunks.clear();
        data.skipReasons = "";

        StringBuilder skipBuilder = new StringBuilder();
        double runningCost = 0.0;
        int acceptedCount = 0;
        Set<ChunkDimPos> seen = new HashSet<>();

        for (ChunkDimPos pos : data.rawChunks) {
            if (!seen.add(pos)) {
                skipBuilder.append("Skipped duplicate: ")
                        .append(chunkToString(pos))
                        .append("\n");
                continue;
            }
            double cost = Eco.getNextChunkCost(player, acceptedCount);
            if (currentBalance - runningCost >= cost) {
                data.finalChunks.add(pos);
                runningCost += cost;
                acceptedCount++;
            } else {
                skipBuilder.append("Skipped ")
                        .append(chunkToString(pos))
                        .append(" Not enough money (price: ")
                        .append(cost)
                        .append(")\n");
            }
        }

        data.skipReasons = skipBuilder.toString().trim();
        int totalTried = data.rawChunks.size();
        int totalAccepted = data.finalChunks.size();

        // When nothing is affordable, the batch ends entirely, so the next claim attempt starts a
        // fresh batch instead of updating this one.
        if (totalAccepted == 0) {
            player.m_240418_(LangHelper.getComponent("message.ftbchunkseco.cant_afford_any"), false);
            data.rawChunks.clear();
            data.finalChunks.clear();
            data.skipReasons = "";
            pendingClaims.remove(player.m_20148_());
            return;
        }

        double leftover = currentBalance - runningCost;
        ModNetworking.sendToPlayer(new OpenOrUpdateChunkGuiPacket(
                totalTried,
                totalAccepted,
                data.skipReasons,
                runningCost,
                currentBalance,
                leftover
        ), player);
    }

    /**
     * Handles the client's answer. Without a pending batch, for example after a cancel or on a
     * second answer, it does nothing.
     */
    public static void onPlayerConfirmation(ServerPlayer player, boolean confirmed) {
        UUID uuid = player.m_20148_();
        PendingClaimData data = pendingClaims.get(uuid);
        if (data == null) return;

        if (!confirmed) {
            player.m_240418_(LangHelper.getComponent("message.ftbchunkseco.claim_canceled"), false);
            data.rawChunks.clear();
            data.finalChunks.clear();
            data.skipReasons = "";
            pendingClaims.remove(uuid);
            return;
        }

        // Balance and cost are read again because the balance may have changed since the GUI was
        // shown. The batch is not trimmed again, so it is charged in full or rejected in full; only
        // the chunks that then fail to claim are paid back.
        double balance = Econemy.getEco(uuid);
        // The total is rebuilt with the same index pricing the GUI used, so it matches the cost
        // shown unless the pricing inputs changed in the meantime.
        double totalCost = 0.0;
        int index = 0;
        for (ChunkDimPos pos : data.finalChunks) {
            totalCost += Eco.getNextChunkCost(player, index);
            index++;
        }

        if (balance < totalCost) {
            Map<String, String> ph = new HashMap<>();
            ph.put("%cost%", String.valueOf(totalCost));
            ph.put("%balance%", String.valueOf(balance));
            player.m_240418_(LangHelper.getComponent("message.ftbchunkseco.not_enough_funds", ph), false);
            data.rawChunks.clear();
            data.finalChunks.clear();
            data.skipReasons = "";
            pendingClaims.remove(uuid);
            return;
        }

        Econemy.removeEco(uuid, totalCost);
        // While the UUID is in this set, the BEFORE_CLAIM handler passes, so these claims go
        // through instead of being queued into a new batch.
        finalizingPlayers.add(uuid);
        int i = 0;
        int failed = 0;
        try {
            for (; i < data.finalChunks.size(); i++) {
                ChunkDimPos pos = data.finalChunks.get(i);
                if (!FTBChunksAPI.getManager()
                        .getData(player)
                        .claim(player.m_20203_(), pos, false).isSuccess()) {
                    failed++;
                }
            }

        } finally {
            // The entry is removed in finally, so a claim that throws cannot leave the player
            // permanently exempt from paying.
            finalizingPlayers.remove(uuid);
        }

        // Chunks that could not be claimed (taken meanwhile, or past the limit) are paid back, so
        // the player pays what a batch of only the claimed chunks costs.
        for (int j = 0; j < failed; j++) {
            // Refunds are priced at indices 0 to failed-1. For example, if 100 and 110 were
            // charged and one claim failed, 100 is returned and the message reports a cost of 110.
            double c = Eco.getNextChunkCost(player, j);
            Econemy.addEco(uuid, c);
            totalCost -= c;
        }

        int finalCount = data.finalChunks.size() - failed;
        Map<String, String> ph = new HashMap<>();
        ph.put("%count%", String.valueOf(finalCount));
        ph.put("%cost%", String.valueOf(totalCost));
        player.m_240418_(LangHelper.getComponent("message.ftbchunkseco.claim_success", ph), false);

        data.rawChunks.clear();
        data.finalChunks.clear();
        data.skipReasons = "";
        pendingClaims.remove(uuid);

        // The reopen goes through the timer, so the GUI packet is sent about DELAY_MS later, after
        // this handler has returned.
        scheduleGuiOpen(player);
    }

    private static String chunkToString(ChunkDimPos pos) {
        return String.format("dim=%s, x=%d, z=%d", pos.dimension.m_135782_(), pos.x, pos.z);
    }

    /**
     * The TimerTask runs on the timer thread and only queues the send with execute on the object
     * from player.m_20194_(), so the packet itself is sent from that executor.
     */
    public static void scheduleGuiOpen(ServerPlayer player) {
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                player.m_20194_().execute(() ->
                        ModNetworking.sendToPlayer(new OpenChunksGuiPacket(), player)
                );
            }
        }, DELAY_MS);
    }

}
