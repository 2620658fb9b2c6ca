// Stand-in for the claim mod's ClaimedChunk: a chunk and the team data that holds it.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

public class ClaimedChunk {
    final FTBChunksTeamData teamData;
    private final ChunkDimPos pos;

    ClaimedChunk(FTBChunksTeamData teamData, ChunkDimPos pos) {
        this.teamData = teamData;
        this.pos = pos;
    }

    public ChunkDimPos getPos() {
        return pos;
    }
}
