/*
 * Registers the /mee command tree, which lets players inspect their chunk limits and claimed
 * counts and lets operators reload the config. Each handler reads the calling player from the
 * command source, queries the FTB Chunks manager for that player's or team's data, and replies to
 * the source with a plain text message.
 */
package net.dorlanor.ftbchunkseco.commands;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftbteams.data.Team;

import net.dorlanor.ftbchunkseco.config.ConfigManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChunkCommands {
    private static final ResourceLocation CHANNEL_NAME = new ResourceLocation("tensura", "msg");

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // All three subcommands hang off the /mee root, and each one returns 1 to Brigadier as its
        // success count. reload needs permission level 2, as /ftbceco does.
        event.getDispatcher().register(
                Commands.m_82127_("mee")
                        .then(Commands.m_82127_("maxchunks")
                                .executes(this::seeMaxChunks)
                        )
                        .then(Commands.m_82127_("data")
                                .executes(this::claimedChunks)
                        )
                        .then(Commands.m_82127_("reload")
                                .requires(cs -> cs.m_6761_(2))
                                .executes(this::reload)
                        )
        );
    }

    /**
     * Replies with the claim limit stored in the player's FTB Chunks data, for example "Max
     * Chunks: 25". The source must be a player, since the data lookup is keyed by the player.
     */
    private int seeMaxChunks(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        context.getSource().m_81354_(Component.m_237113_("Max Chunks: " + FTBChunksAPI.getManager().getData(player).getMaxClaimChunks()), false);

        return 1;
    }

    /**
     * Builds a one-line summary from the player's own data and from the data of the team that data
     * reports. Each count is the size of a claimed chunk collection and is paired with its own
     * limit, for example "Player <name> Chunks: 4 / 10 | Team <team> Chunks: 9 / 30".
     */
    private int claimedChunks(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        int playerChunks = FTBChunksAPI.getManager().getData(player).getClaimedChunks().size();
        int maxChunks = FTBChunksAPI.getManager().getData(player).getMaxClaimChunks();
        Team team = FTBChunksAPI.getManager().getData(player).getTeam();
        int teamChunks = FTBChunksAPI.getManager().getData(team).getClaimedChunks().size();
        int teamMaxChunks = FTBChunksAPI.getManager().getData(team).getMaxClaimChunks();

        context.getSource().m_81354_(Component.m_237113_("Player <"+ player.m_7755_() +"> Chunks: " + playerChunks + " / "+ maxChunks + " | Team <"+ team.getName() +"> Chunks: " + teamChunks + " / "+ teamMaxChunks), false);

        return 1;
    }

    /**
     * Rebuilds the config the same way /ftbceco reload does. Only the reply text differs, and here
     * the permission check sits on the subcommand node rather than on the root.
     */
    private int reload(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ConfigManager.reloadConfig();
        context.getSource().m_81354_(Component.m_237113_("Config Reloaded!"), false);

        return 1;
    }
}
