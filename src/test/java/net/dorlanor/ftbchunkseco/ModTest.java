package net.dorlanor.ftbchunkseco;

import dev.cryptic.CrypticEcoApi.api.Econemy;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.IntStream;

import net.minecraftforge.Host;

/**
 * Starts the mod once per test JVM in the stand-in host, as Forge would, and records what the
 * players see. Each test plays its own players and team, on its own row of chunks.
 */
abstract class ModTest {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    static final Host HOST;

    static {
        System.setOut(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        try {
            HOST = new Host(FTBChunksEco.class.getName());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Plays the host lines and returns what was printed meanwhile.
     */
    static String play(String... lines) throws Exception {
        OUTPUT.reset();
        for (String line : lines) {
            HOST.run(line);
        }
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    /**
     * Claim lines for chunks 0 to count - 1 of row z.
     */
    static String[] claims(int z, int count) {
        return IntStream.range(0, count).mapToObj(x -> "claim " + x + " " + z).toArray(String[]::new);
    }

    static double balance() {
        return Econemy.getEco(HOST.player.m_20148_());
    }

    static int claimed() {
        return FTBChunksAPI.getManager().getData(HOST.player).getClaimedChunks().size();
    }

    /**
     * What the default prices (base 100, exponent 10) ask for a team's next chunk when it holds n.
     */
    static double price(int n) {
        return 100 * Math.pow(n, 10);
    }
}
