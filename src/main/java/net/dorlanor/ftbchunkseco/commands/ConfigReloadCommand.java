/*
 * Registers the /ftbceco command for operators: its reload subcommand rebuilds the config, and its
 * open subcommand sends the chunks GUI packet to the caller.
 */
package net.dorlanor.ftbchunkseco.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.dorlanor.ftbchunkseco.config.ConfigManager;
import net.dorlanor.ftbchunkseco.net.ModNetworking;
import net.dorlanor.ftbchunkseco.net.OpenChunksGuiPacket;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ConfigReloadCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission level 2 check is on the root node, so both reload and open need it, and
        // sources without it are not offered the command at all.
        dispatcher.register(
                Commands.m_82127_("ftbceco")
                        .requires(cs -> cs.m_6761_(2))
                        .then(Commands.m_82127_("reload")
                                .executes(ctx -> {
                                    ConfigManager.reloadConfig();
                                    ctx.getSource().m_81354_(
                                            Component.m_237113_("[FTBChunksEco] Config reloaded successfully."),
                                            false
                                    );
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("open")
                                .executes(ctx -> {
                                    // The packet is addressed to the player running the command,
                                    // so open only works from a player source.
                                    ModNetworking.sendToPlayer(new OpenChunksGuiPacket(), ctx.getSource().m_81375_());
                                    ctx.getSource().m_81354_(Component.m_237113_("[FTBChunksEco] Opening menu."), false);
                                    return 1;
                                })
                        )
        );
    }
}
