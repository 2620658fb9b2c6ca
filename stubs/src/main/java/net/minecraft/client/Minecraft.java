// Stand-in for Minecraft's client: the one client here, its main thread, the world it is in, the
// player it is logged in as and the screen it shows. Screens opened and closed are printed.
package net.minecraft.client;

import java.util.concurrent.ThreadPoolExecutor;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final ThreadPoolExecutor thread = MinecraftServer.mainThread("Render thread");
    public ServerPlayer player;
    public Level f_91073_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * The old screen is replaced without being told; a new one is laid out on a 427×240 window.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen == null) {
            System.out.println("[client] screen closed");
            return;
        }
        System.out.println("[client] screen opened: " + screen.getClass().getSimpleName() + " \"" + screen.title + "\"");
        screen.init(427, 240);
    }
}
