package net.dorlanor.ftbchunkseco.utils;

import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;

import net.dorlanor.ftbchunkseco.config.ConfigManager;
import net.minecraft.server.level.ServerPlayer;

public class Eco {

    /**
     * Cost is base × n^exponent, where n is the number of claimed chunks plus
     * additionalAlreadyOwned. For example, base 10, exponent 1.5 and n = 4 give 10 × 8 = 80. When
     * n = 0 and the exponent is above 0, the cost is 0.
     */
    public static double getNextChunkCost(ServerPlayer player, int additionalAlreadyOwned) {
        // Current number of claimed chunks
        int alreadyClaimed = FTBChunksAPI.getManager().getData(player).getClaimedChunks().size();

        double base = ConfigManager.baseCost.get();
        double exponent = ConfigManager.increment.get();

        return base * Math.pow(alreadyClaimed + additionalAlreadyOwned, exponent);
    }

    /**
     * No payment until the team holds 7 chunks per member. For example, a team of 3 pays once 21
     * chunks are already claimed.
     */
    public static boolean shouldPay(ServerPlayer player) {
        // Get current number of claimed chunks
        int alreadyClaimed = FTBChunksAPI.getManager().getData(player).getClaimedChunks().size();

        // Get team size
        int teamSize = FTBChunksAPI.getManager().getData(player).getTeam().getMembers().size();

        // Calculate threshold: 7x team size
        int teamThreshold = teamSize * 7;

        // Charge only if claimed chunks meet or exceed the threshold
        return alreadyClaimed >= teamThreshold;
    }
}
