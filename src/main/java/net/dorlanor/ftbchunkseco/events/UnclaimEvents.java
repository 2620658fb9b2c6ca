/*
 * Refunds part of the chunk price after paying players unclaim. Each unclaim is added to a
 * per-player pending list and restarts a one-second timer, so a burst of unclaims ends in a single
 * refund once the player has been idle for a second. The refund then runs on the server thread: it
 * takes the list out of the shared map and pays the unclaimer, or splits the sum evenly across the
 * unclaimer's team, messaging each recipient who is found online.
 */
package net.dorlanor.ftbchunkseco.events;

import dev.cryptic.CrypticEcoApi.api.Econemy;
import dev.ftb.mods.ftbchunks.data.ClaimedChunk;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.event.ClaimedChunkEvent;
import dev.ftb.mods.ftbteams.data.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.dorlanor.ftbchunkseco.config.ConfigManager;
import net.dorlanor.ftbchunkseco.utils.Eco;
import net.dorlanor.ftbchunkseco.utils.LangHelper;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.server.ServerLifecycleHooks;

public class UnclaimEvents {

    private static final long UNCLAIM_DEBOUNCE_MS = 1000L;
    private static final Timer unclaimTimer = new Timer("UnclaimDebounceTimer", true);

    /**
     * chunks gathers the batch. finalizeTask is the timer task currently scheduled for it, kept so
     * that the next unclaim can cancel it.
     */
    private static class PendingUnclaimData {
        public final List<ClaimedChunk> chunks = new ArrayList<>();
        public TimerTask finalizeTask = null;
    }

    private static final Map<UUID, PendingUnclaimData> pendingUnclaims = new HashMap<>();

    public UnclaimEvents() {
        ClaimedChunkEvent.AFTER_UNCLAIM.register(this::onAfterUnclaim);
    }

    public void onAfterUnclaim(CommandSourceStack source, ClaimedChunk unclaimedChunk) {
        if (source.m_81373_() instanceof ServerPlayer player) {

            if (!Eco.shouldPay(player)) {
                return;
            }

            UUID uuid = player.m_20148_();
            PendingUnclaimData data = pendingUnclaims.computeIfAbsent(uuid, k -> new PendingUnclaimData());

            data.chunks.add(unclaimedChunk);

            // Restart the debounce so a batch of unclaims is refunded in one go
            if (data.finalizeTask != null) {
                // A cancelled TimerTask cannot be scheduled again, so a new task is created each
                // time instead of rescheduling the old one.
                data.finalizeTask.cancel();
            }
            data.finalizeTask = createFinalizeTask(player);
            unclaimTimer.schedule(data.finalizeTask, UNCLAIM_DEBOUNCE_MS);
        }
    }

    private TimerTask createFinalizeTask(ServerPlayer player) {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the server thread. Removing the entry here means each batch is refunded
                // once, and the next unclaim starts a new batch. With the server stopped meanwhile
                // the batch is dropped.
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                if (server == null) {
                    pendingUnclaims.remove(player.m_20148_());
                    return;
                }
                server.execute(() -> {
                    UUID uuid = player.m_20148_();
                    PendingUnclaimData data = pendingUnclaims.remove(uuid);
                    if (data == null) {
                        return;
                    }
                    doLumpsumRefund(player, data.chunks);
                });
            }
        };
    }

    /**
     * Each chunk is priced at index 0, the same price for every chunk, and the sum is scaled by
     * the configured multiplier. With a first-claim price of 100, three chunks and the default
     * multiplier of 0.5, the refund is 150, and a team of three then gets 50 each.
     */
    private void doLumpsumRefund(ServerPlayer unclaimer, List<ClaimedChunk> chunkList) {
        PlayerList playerList = ServerLifecycleHooks.getCurrentServer().m_6846_();

        double sumCost = 0.0;
        for (ClaimedChunk c : chunkList) {
            sumCost += Eco.getNextChunkCost(unclaimer, 0);
        }

        double multiplier = ConfigManager.unclaimRefundMultiplier.get();
        double totalRefund = sumCost * multiplier;

        // A multiplier of 0, which the config range allows, stops here with no payment and no
        // message.
        if (totalRefund <= 0.0) {
            return;
        }

        Map<String, String> ph = new HashMap<>();
        ph.put("%lumpsum%", String.valueOf(totalRefund));

        Team team = FTBChunksAPI.getManager().getData(unclaimer).getTeam();
        if (team == null) {
            Econemy.addEco(unclaimer.m_20148_(), totalRefund);

            unclaimer.m_240418_(
                    LangHelper.getComponent("message.ftbchunkseco.unclaim_lumpsum_single", ph),
                    false
            );

        } else {
            Set<UUID> members = team.getMembers();
            double perMember = totalRefund / members.size();
            ph.put("%refund%", String.valueOf(perMember));
            ph.put("%size%", String.valueOf(members.size()));

            for (UUID memId : members) {
                Econemy.addEco(memId, perMember);
                // Members for whom this lookup returns null are still credited but receive no
                // message.
                ServerPlayer memberPlayer = playerList.m_11259_(memId);
                if (memberPlayer != null) {
                    memberPlayer.m_240418_(
                            LangHelper.getComponent("message.ftbchunkseco.unclaim_lumpsum_team_split", ph),
                            false
                    );
                }
            }
        }
    }
}
