/*
 * Checks that unclaims made in quick succession are refunded once, after the waits settle, and
 * that the refund is shared equally by the team's members.
 */
package net.dorlanor.ftbchunkseco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.cryptic.CrypticEcoApi.api.Econemy;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class UnclaimEventsTest extends ModTest {

    @Test
    void aBurstOfUnclaimsIsRefundedOnceAndSplitOverTheTeam() throws Exception {
        play("join Gus pair");
        // Gus's id is kept before Hal joins, because HOST.player then refers to Hal.
        UUID gus = HOST.player.m_20148_();
        play("join Hal pair");
        play(claims(7, 14));
        play("money " + (price(14) + price(15)), "claim 14 7", "claim 15 7", "confirm");
        assertEquals(16, claimed());

        // A wait of 600 after the last unclaim is not yet enough; the refund arrives within 1,400.
        String burst = play("unclaim 15 7", "wait 600", "unclaim 14 7", "wait 600");
        assertFalse(burst.contains("Refunded"), "each unclaim restarts the wait\n" + burst);

        String refund = play("wait 800");
        // Two chunks at price(14) each, refunded at half and split over two members, give each
        // member price(14) / 2 = 14,462,732,748,800.
        double each = price(14) * 2 * 0.5 / 2;
        String told = "§aRefunded $" + each + " to each of 2 team members ($" + each * 2 + " in all).";
        assertTrue(refund.contains("[chat Gus] " + told), refund);
        assertTrue(refund.contains("[chat Hal] " + told), refund);
        assertEquals(2, refund.split("Refunded").length - 1, refund);
        assertEquals(each, Econemy.getEco(gus));
        assertEquals(each, balance());
        assertFalse(play("wait 1200").contains("Refunded"), "the burst is refunded once");
    }
}
