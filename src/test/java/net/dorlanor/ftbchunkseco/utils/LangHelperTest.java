/*
 * Loads the language text with LangHelper.init, then checks that getComponent fills both
 * placeholders from the map and gives text that starts with the § colour code.
 */
package net.dorlanor.ftbchunkseco.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class LangHelperTest {

    @Test
    void placeholdersAreFilledAndColourCodesTranslated() {
        LangHelper.init();
        String text = LangHelper.getComponent("message.ftbchunkseco.not_enough_funds",
                Map.of("%cost%", "250.0", "%balance%", "40.0")).toString();
        assertEquals("§cNot enough funds: the claim costs $250.0 and you have $40.0.", text);
    }
}
