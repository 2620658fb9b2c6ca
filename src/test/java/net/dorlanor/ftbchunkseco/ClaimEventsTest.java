/*
 * Drives the claim-charging mod through the host's scripted lines and checks chat, screens,
 * balance and claim count. A team's first seven claims succeed at once and cost nothing. Later
 * claims come back OTHER and are held, and the next render shows a ConfirmClaimScreen with their
 * count and total cost. Confirm charges for the affordable part and claims it, then the claim map
 * reopens after a wait; cancel or escape drops the batch. Each test uses its own team and chunk
 * row z, because the claim manager and balances keep static state from one test to the next.
 */
package net.dorlanor.ftbchunkseco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import net.dorlanor.ftbchunkseco.ui.ConfirmClaimScreen;
import org.junit.jupiter.api.Test;

class ClaimEventsTest extends ModTest {

    @Test
    void claimsBelowTheAllowanceAreFree() throws Exception {
        play("join Fay free", "money 1000");
        String out = play(claims(1, 7));

        // All seven lines must report SUCCESS; splitting on the marker gives one more piece than
        // there are matches.
        assertEquals(7, out.split(": SUCCESS").length - 1, out);
        assertFalse(out.contains("screen opened"), out);
        assertEquals(1000, balance());
        assertEquals(7, claimed());
    }

    @Test
    void confirmPaysForTheHeldClaimsAndClaimsThem() throws Exception {
        play("join Ann solo");
        play(claims(2, 7));
        play("money 200000000000");

        String held = play("claim 7 2", "claim 8 2", "render");
        assertEquals(2, held.split(": OTHER").length - 1, held);
        assertEquals(1, held.split("screen opened: ConfirmClaimScreen").length - 1, held);
        // With seven chunks held, the two held claims cost price(7) + price(8) = 28,247,524,900 +
        // 107,374,182,400 = 135,621,707,300, which leaves 64,378,292,700.
        double cost = price(7) + price(8);
        assertTrue(held.contains("ᴄʟᴀɪᴍɪɴɢ 2 ᴏᴜᴛ ᴏꜰ 2 "), held);
        assertTrue(held.contains("ᴄᴏѕᴛ $" + cost), held);
        assertEquals(7, claimed());

        String paid = play("confirm");
        assertEquals(200000000000.0 - cost, balance());
        assertEquals(9, claimed());
        assertTrue(paid.contains("[chat Ann] §aClaimed 2 chunks for $" + cost + "."), paid);
        assertTrue(play("wait 300").contains("screen opened: ChunkScreen"), "the claim map reopens");
    }

    @Test
    void onlyTheAffordablePartOfABatchIsChargedAndClaimed() throws Exception {
        play("join Ben part");
        play(claims(3, 7));
        // The first held chunk costs price(7), which this covers. The second is priced as the
        // ninth chunk, at price(8), which it does not, so 5 remains after confirm.
        play("money " + (price(7) + 5));

        String held = play("claim 7 3", "claim 8 3", "render");
        assertTrue(held.contains("ᴄʟᴀɪᴍɪɴɢ 1 ᴏᴜᴛ ᴏꜰ 2 "), held);
        // skipReasons is private to ConfirmClaimScreen, so it is read by reflection from the
        // screen the client currently shows.
        Field skipReasons = ConfirmClaimScreen.class.getDeclaredField("skipReasons");
        skipReasons.setAccessible(true);
        assertEquals("Skipped dim=minecraft:overworld, x=8, z=3 Not enough money (price: " + price(8) + ")",
                skipReasons.get(HOST.client.f_91080_));

        play("confirm");
        assertEquals(5, balance());
        assertEquals(8, claimed());
    }

    @Test
    void aHeldChunkClaimedByAnotherTeamBeforeConfirmIsNotCharged() throws Exception {
        play("join Ned taken");
        play(claims(10, 7));
        play("money " + (price(7) + price(8)));
        play("claim 7 10", "claim 8 10");
        // A team with no claims is under the allowance, so it takes chunk 8 for free while Ned's
        // batch is held; the last line switches back to Ned.
        play("join Oli thief", "claim 8 10", "join Ned taken");

        String out = play("confirm");
        assertTrue(out.contains("[chat Ned] §aClaimed 1 chunks for $" + price(7) + "."), out);
        assertEquals(8, claimed());
        assertEquals(price(8), balance());
    }

    @Test
    void cancelAndEscapeDropTheHeldClaimsWithoutCharge() throws Exception {
        play("join Cal drop");
        play(claims(4, 7));
        play("money " + price(7) * 3);

        String[] closes = {"cancel", "esc"};
        for (int i = 0; i < closes.length; i++) {
            String close = closes[i];
            // Each pass claims a new chunk (7, then 8), so seeing 1 of 1 proves the previous close
            // dropped its held claim.
            String held = play("claim " + (7 + i) + " 4", "render");
            assertTrue(held.contains("ᴄʟᴀɪᴍɪɴɢ 1 ᴏᴜᴛ ᴏꜰ 1 "), close + ": nothing is left from before\n" + held);
            String out = play(close);
            assertTrue(out.contains("[chat Cal] §eChunk claim canceled."), out);
            assertTrue(out.contains("screen closed"), out);
        }
        assertEquals(price(7) * 3, balance());
        assertEquals(7, claimed());
    }

    @Test
    void nothingAffordableHoldsNothingAndOpensNoScreen() throws Exception {
        play("join Dan poor");
        play(claims(5, 7));

        // No money has been added for Dan, so even price(7) is out of reach.
        String out = play("claim 7 5");
        assertTrue(out.contains("[chat Dan] §cYou can't afford any of these chunks."), out);
        assertFalse(out.contains("screen opened"), out);

        play("money " + price(7) * 2);
        assertTrue(play("claim 8 5", "render").contains("ᴄʟᴀɪᴍɪɴɢ 1 ᴏᴜᴛ ᴏꜰ 1 "), "chunk 7 was not held");
        play("cancel");
    }

    @Test
    void aBalanceLoweredAfterTheScreenOpenedRefusesTheWholeBatch() throws Exception {
        play("join Eve drained");
        play(claims(6, 7));
        play("money " + price(7));
        play("claim 7 6");
        // The money line adds its amount, so the balance falls to price(7) - 1 after the screen
        // opened; confirm then refuses the whole batch rather than part of it.
        play("money -1");

        String out = play("confirm");
        assertTrue(out.contains("[chat Eve] §cNot enough funds: the claim costs $" + price(7) + " and you have $" + (price(7) - 1) + "."), out);
        assertEquals(price(7) - 1, balance());
        assertEquals(7, claimed());
        assertFalse(play("wait 300").contains("screen opened"), "no claim map after a refused batch");
    }
}
