// Stand-in for the team mod's Team: a named set of players.
package dev.ftb.mods.ftbteams.data;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Team {
    private final String name;
    private final Set<UUID> members = ConcurrentHashMap.newKeySet();

    public Team(String name) {
        this.name = name;
    }

    public Set<UUID> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }
}
