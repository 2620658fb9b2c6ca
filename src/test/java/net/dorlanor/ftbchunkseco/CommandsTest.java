/*
 * Runs the mod's chat commands through the stub dispatcher: the figures shown by /mee, config
 * reloads through both commands, and /ftbceco open. A join line ending in 2 lets reload run. A
 * join line ending in 1 makes both reload commands unknown, because the stub dispatcher reports a
 * node whose requirement fails as unknown. The reload test rewrites config/ftbchunkseco.toml and
 * writes its original bytes back in finally, so later tests see the default prices again.
 */
package net.dorlanor.ftbchunkseco;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import org.junit.jupiter.api.Test;

class CommandsTest extends ModTest {

    @Test
    void meeShowsTheClaimModsFiguresForPlayerAndTeam() throws Exception {
        play("join Ivy blue", "join Jon blue");
        play(claims(8, 3));

        String out = play("/mee maxchunks", "/mee data");
        // Ivy and Jon make two members at the stub's 500 each. The player and team counts match
        // because the stub gives a player their team's data.
        assertTrue(out.contains("[chat Jon] Max Chunks: 1000"), out);
        assertTrue(out.contains("[chat Jon] Player <Jon> Chunks: 3 / 1000 | Team <blue> Chunks: 3 / 1000"), out);
    }

    @Test
    void reloadAppliesAChangedPriceToTheNextClaim() throws Exception {
        play("join Kim admins 2");
        play(claims(9, 7));
        play("money 1000");
        Path file = Path.of("config", "ftbchunkseco.toml");
        byte[] original = Files.readAllBytes(file);
        try {
            setPrice(file, 3, 1);
            assertTrue(play("/ftbceco reload").contains("[chat Kim] [FTBChunksEco] Config reloaded successfully."));
            // Render prints the confirm screen, and cancel drops the held claim, so the next claim
            // line starts a fresh batch.
            assertTrue(play("claim 7 9", "render", "cancel").contains("ᴄᴏѕᴛ $21.0"), "3 × 7^1");

            setPrice(file, 5, 1);
            assertTrue(play("/mee reload").contains("[chat Kim] Config Reloaded!"));
            assertTrue(play("claim 7 9", "render", "cancel").contains("ᴄᴏѕᴛ $35.0"), "5 × 7^1");

            play("join Lou admins 1");
            String refused = play("/ftbceco reload", "/mee reload");
            assertTrue(refused.contains("[chat Lou] Unknown or incomplete command: ftbceco reload"), refused);
            assertTrue(refused.contains("[chat Lou] Unknown or incomplete command: mee reload"), refused);
        } finally {
            Files.write(file, original);
            play("join Kim admins", "/mee reload");
        }
    }

    @Test
    void openShowsTheClaimMapToThePlayerAndNeedsAPlayer() throws Exception {
        play("join Max mods 2");
        String out = play("/ftbceco open");
        assertTrue(out.contains("[chat Max] [FTBChunksEco] Opening menu."), out);
        assertTrue(out.contains("[client] screen opened: ChunkScreen"), out);

        // A console source at level 4 still fails, because m_81375_ throws when there is no
        // player.
        assertThrows(CommandSyntaxException.class,
                () -> HOST.dispatcher.execute("ftbceco open", new CommandSourceStack(null, 4)));
    }

    /**
     * Writes both price keys into the nested cost table and saves; try-with-resources closes the
     * config afterwards.
     */
    private static void setPrice(Path file, double baseCost, double increment) {
        try (CommentedFileConfig config = CommentedFileConfig.of(file)) {
            config.load();
            config.set("cost.baseCost", baseCost);
            config.set("cost.increment", increment);
            config.save();
        }
    }
}
