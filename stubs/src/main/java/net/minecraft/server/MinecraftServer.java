// Stand-in for Minecraft's MinecraftServer: its main thread, which runs one task at a time in the
// order given, and its player list.
package net.minecraft.server;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final ThreadPoolExecutor thread = mainThread("Server thread");
    private final PlayerList playerList = new PlayerList();

    /**
     * One daemon thread; the client's main thread is made the same way.
     */
    public static ThreadPoolExecutor mainThread(String name) {
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(Runnable task) {
        thread.execute(task);
    }

    public PlayerList m_6846_() {
        return playerList;
    }
}
