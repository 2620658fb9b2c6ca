// Stand-in for the claim mod's FTBChunksAPI: reaches its claim manager.
package dev.ftb.mods.ftbchunks.data;

public class FTBChunksAPI {
    private static final ClaimedChunkManager MANAGER = new ClaimedChunkManager();

    public static ClaimedChunkManager getManager() {
        return MANAGER;
    }
}
