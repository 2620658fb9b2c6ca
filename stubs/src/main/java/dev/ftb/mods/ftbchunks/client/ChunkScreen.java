// Stand-in for the claim mod's map screen, where a player claims and unclaims chunks.
package dev.ftb.mods.ftbchunks.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ChunkScreen extends Screen {
    public ChunkScreen() {
        super(Component.m_237113_("Claimed Chunks"));
    }

    public void openGui() {
        Minecraft.m_91087_().m_91152_(this);
    }
}
