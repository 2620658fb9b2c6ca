/*
 * Loads message strings from the bundled English language JSON into a static map, then turns keys
 * into chat Components with placeholders substituted and ampersand colour codes converted. init
 * must run first; before it, or if loading fails, each lookup returns the key itself.
 */
package net.dorlanor.ftbchunkseco.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class LangHelper {
    private static final Map<String, String> MESSAGES = new HashMap<>();

    // ─────────────────────────────────────────────────────────────────────────────
    // Load lang/en_us.json
    // ─────────────────────────────────────────────────────────────────────────────
    public static void init()  {
        // A missing resource gives a null stream, so the reader constructor throws. That error,
        // like a JSON parse error, is caught and printed, and MESSAGES stays empty.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(
                        LangHelper.class.getResourceAsStream("/assets/ftbchunkseco/lang/en_us.json"),
                        StandardCharsets.UTF_8
                )
        )) {
            // Parse the JSON into a Map<String, String>
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            Map<String, String> loaded = new Gson().fromJson(reader, type);
            if (loaded != null) {
                MESSAGES.putAll(loaded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Look up any key. Returns the raw string.
    // ─────────────────────────────────────────────────────────────────────────────
    public static String getRaw(String key) {
        return MESSAGES.getOrDefault(key, key); // if missing, return the key itself
    }

    public static Component getComponent(String key, Map<String, String> placeholders) {
        String text = getRaw(key);
        // Each placeholder key is replaced literally at every occurrence, in the iteration order
        // of the given map. A value that contains another key may therefore be replaced again.
        if (placeholders != null && !placeholders.isEmpty()) {
            for (Map.Entry<String, String> entry : placeholders.entrySet()) {
                text = text.replace(entry.getKey(), entry.getValue());
            }
        }
        // This runs after substitution, so colour codes inside placeholder values also take
        // effect.
        text = translateColorCodes(text);
        return Component.m_237113_(text);
    }

    public static Component getComponent(String key) {
        return getComponent(key, null);
    }

    public static String translateColorCodes(String input) {
        // Only an ampersand followed by 0-9, a-f, k-o or r becomes a section sign, e.g. "&aDone
        // &zx" becomes "§aDone &zx".
        return input.replaceAll("&([0-9a-fk-or])", "§$1");
    }
}
