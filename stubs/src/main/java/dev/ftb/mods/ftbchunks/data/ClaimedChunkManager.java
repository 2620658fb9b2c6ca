// Stand-in for the claim mod's claim manager: every claimed chunk, and each team's claim data; a
// player's data is their team's.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.data.Team;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class ClaimedChunkManager {
    final Map<ChunkDimPos, ClaimedChunk> claimedChunks = new ConcurrentHashMap<>();
    private final Map<UUID, Team> playerTeams = new ConcurrentHashMap<>();
    private final Map<Team, FTBChunksTeamData> teamData = new ConcurrentHashMap<>();

    public FTBChunksTeamData getData(ServerPlayer player) {
        return getData(playerTeams.get(player.m_20148_()));
    }

    public FTBChunksTeamData getData(Team team) {
        return teamData.computeIfAbsent(team, key -> new FTBChunksTeamData(this, key));
    }

    public void join(ServerPlayer player, Team team) {
        team.getMembers().add(player.m_20148_());
        playerTeams.put(player.m_20148_(), team);
    }
}
