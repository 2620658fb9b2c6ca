// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player, or none for the
// server console) and at what permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public Object m_81373_() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * broadcastToAdmins is ignored here; Minecraft can also send the message to other operators
     * when it is true.
     */
    public void m_81354_(Component message, boolean broadcastToAdmins) {
        if (player != null) {
            player.m_240418_(message, false);
        } else {
            System.out.println("[server] " + message);
        }
    }
}
