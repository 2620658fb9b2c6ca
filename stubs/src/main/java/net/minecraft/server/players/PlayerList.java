// Stand-in for Minecraft's PlayerList: the players online on the server.
package net.minecraft.server.players;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final Map<UUID, ServerPlayer> players = new ConcurrentHashMap<>();

    public ServerPlayer m_11259_(UUID uuid) {
        return players.get(uuid);
    }
}
