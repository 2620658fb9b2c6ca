// Stand-in for the claim mod's team data: the team's claims and its limit, a fixed allowance per
// member. A claim asks every BEFORE_CLAIM listener first; an unclaim tells every AFTER_UNCLAIM listener.
package dev.ftb.mods.ftbchunks.data;

import dev.architectury.event.CompoundEventResult;
import dev.ftb.mods.ftbchunks.event.ClaimedChunkEvent;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.data.Team;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;

public class FTBChunksTeamData {
    /**
     * Fixed here at 500 per member, whereas the claim mod takes the limit from its server config.
     */
    private static final int MAX_CLAIMS_PER_MEMBER = 500;

    private final ClaimedChunkManager manager;
    private final Team team;

    FTBChunksTeamData(ClaimedChunkManager manager, Team team) {
        this.manager = manager;
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }

    public Collection<ClaimedChunk> getClaimedChunks() {
        return manager.claimedChunks.values().stream().filter(chunk -> chunk.teamData == this).toList();
    }

    public int getMaxClaimChunks() {
        return MAX_CLAIMS_PER_MEMBER * team.getMembers().size();
    }

    public ClaimResult claim(CommandSourceStack source, ChunkDimPos pos, boolean checkOnly) {
        if (manager.claimedChunks.containsKey(pos)) {
            return ClaimResults.ALREADY_CLAIMED;
        }
        if (getClaimedChunks().size() >= getMaxClaimChunks()) {
            return ClaimResults.NOT_ENOUGH_POWER;
        }
        ClaimedChunk chunk = new ClaimedChunk(this, pos);
        for (ClaimedChunkEvent.Before listener : ClaimedChunkEvent.BEFORE_CLAIM.listeners()) {
            CompoundEventResult<ClaimResult> result = listener.before(source, chunk);
            if (result.interruptsFurtherEvaluation()) {
                return result.object();
            }
        }
        if (!checkOnly) {
            manager.claimedChunks.put(pos, chunk);
        }
        return ClaimResults.SUCCESS;
    }

    public ClaimResult unclaim(CommandSourceStack source, ChunkDimPos pos) {
        ClaimedChunk chunk = manager.claimedChunks.get(pos);
        if (chunk == null || chunk.teamData != this) {
            return ClaimResults.NOT_OWNER;
        }
        manager.claimedChunks.remove(pos);
        for (ClaimedChunkEvent.After listener : ClaimedChunkEvent.AFTER_UNCLAIM.listeners()) {
            listener.after(source, chunk);
        }
        return ClaimResults.SUCCESS;
    }
}
