// Stand-in for Minecraft's ServerPlayer: a logged-in player on the server; chat sent to them is printed.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class ServerPlayer {
    private final MinecraftServer server;
    private final String name;
    /**
     * A new random UUID is made for each construction, whereas Minecraft takes a player's UUID
     * from their game profile.
     */
    private final UUID uuid = UUID.randomUUID();
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        this.server = server;
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_240418_(Component message, boolean overlay) {
        System.out.println("[chat " + name + "] " + message);
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, permissionLevel);
    }

    public MinecraftServer m_20194_() {
        return server;
    }
}
