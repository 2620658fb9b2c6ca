// Stand-in for the Forge server and client that start a mod: loads the mod class named on the
// command line as Forge would, then plays one player action a line from standard input and prints
// what the players see. The actions are listed in the README.
package net.minecraftforge;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.cryptic.CrypticEcoApi.api.Econemy;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.data.FTBChunksTeamData;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.data.Team;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Runs server and client work in one process and, after each action, waits until both threads are
 * idle, unlike a real game, where the two sides run on without waiting for each other.
 */
public class Host {
    private interface Action {
        void run() throws Exception;
    }

    private final MinecraftServer server = new MinecraftServer();
    public final Minecraft client = Minecraft.m_91087_();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, ServerPlayer> players = new HashMap<>();
    /**
     * The player of the last join: the client is logged in as them and later lines act as them.
     */
    public ServerPlayer player;

    public Host(String modClassName) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        String modId = modClass.getAnnotation(Mod.class).value();
        InputStream modsToml = modClass.getResourceAsStream("/META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        try (InputStreamReader reader = new InputStreamReader(modsToml, StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
                throw new IllegalStateException("META-INF/mods.toml does not declare the mod id " + modId);
            }
        }
        // Set before the mod is constructed, so getCurrentServer already answers during
        // construction; in Forge it stays null until the server starts, which comes after mods are
        // built.
        ServerLifecycleHooks.currentServer = server;
        modClass.getConstructor().newInstance();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        // Posted once at startup with one dispatcher, whereas Forge posts this event each time the
        // server builds its command tree, including on a resource reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Host host = new Host(args[0]);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (Exception e) {
                System.out.println("[host] cannot do '" + line.trim() + "': " + e);
            }
        }
    }

    /**
     * Does one action on the side it belongs to, then waits until neither side has work left.
     */
    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> on(server.thread, () -> join(words[1], words[2], words.length > 3 ? Integer.parseInt(words[3]) : 0));
            case "money" -> on(server.thread, () -> Econemy.addEco(acting().m_20148_(), Double.parseDouble(words[1])));
            case "claim", "unclaim" -> on(server.thread, () -> claim(words[0], Integer.parseInt(words[1]), Integer.parseInt(words[2])));
            case "confirm", "cancel" -> on(client.thread, () -> screen().buttons.get(words[0].equals("confirm") ? 0 : 1).onPress());
            case "esc" -> on(client.thread, () -> screen().m_7379_());
            case "render" -> on(client.thread, () -> screen().m_6305_(new PoseStack(),
                    words.length > 2 ? Integer.parseInt(words[1]) : -1, words.length > 2 ? Integer.parseInt(words[2]) : -1, 0));
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown action " + words[0]);
                }
                on(server.thread, () -> command(line.substring(1)));
            }
        }
        settle();
    }

    private void join(String name, String teamName, int permissionLevel) {
        player = players.computeIfAbsent(name, key -> {
            ServerPlayer joined = new ServerPlayer(server, key, permissionLevel);
            FTBChunksAPI.getManager().join(joined, teams.computeIfAbsent(teamName, Team::new));
            server.m_6846_().players.put(joined.m_20148_(), joined);
            System.out.println("[server] " + key + " joined team " + teamName);
            return joined;
        });
        client.player = player;
        client.f_91073_ = new Level();
    }

    private void claim(String action, int x, int z) {
        ChunkDimPos pos = new ChunkDimPos(Level.OVERWORLD, x, z);
        FTBChunksTeamData data = FTBChunksAPI.getManager().getData(acting());
        Object result = action.equals("claim") ? data.claim(player.m_20203_(), pos, false) : data.unclaim(player.m_20203_(), pos);
        System.out.println("[" + action + "] " + x + " " + z + ": " + result);
    }

    private void command(String command) {
        try {
            dispatcher.execute(command, acting().m_20203_());
        } catch (CommandSyntaxException e) {
            player.m_240418_(Component.m_237113_(e.getMessage()), false);
        }
    }

    private ServerPlayer acting() {
        if (player == null) {
            throw new IllegalStateException("no player has joined");
        }
        return player;
    }

    private Screen screen() {
        if (client.f_91080_ == null) {
            throw new IllegalStateException("no screen is open");
        }
        return client.f_91080_;
    }

    private static void on(ThreadPoolExecutor thread, Action action) throws Exception {
        try {
            thread.submit(() -> {
                action.run();
                return null;
            }).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception cause ? cause : e;
        }
    }

    /**
     * Work that one side hands the other (a message, enqueued work) may hand work back, so this
     * goes on until a round finds nothing new on either thread.
     */
    private void settle() throws Exception {
        long before;
        do {
            before = server.thread.getTaskCount() + client.thread.getTaskCount();
            on(server.thread, () -> { });
            on(client.thread, () -> { });
        } while (server.thread.getTaskCount() + client.thread.getTaskCount() > before + 2);
    }
}
