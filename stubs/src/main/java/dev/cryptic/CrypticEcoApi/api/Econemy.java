// Stand-in for the economy mod's Econemy: one balance per player, 0 until changed.
package dev.cryptic.CrypticEcoApi.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Econemy {
    private static final Map<UUID, Double> BALANCES = new ConcurrentHashMap<>();

    public static double getEco(UUID player) {
        return BALANCES.getOrDefault(player, 0.0);
    }

    public static void addEco(UUID player, double amount) {
        BALANCES.merge(player, amount, Double::sum);
    }

    public static void removeEco(UUID player, double amount) {
        addEco(player, -amount);
    }
}
