package net.dorlanor.ftbchunkseco.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Config spec built once in the static block. push/pop make the TOML tables [cost] and [refund],
 * so keys read as cost.baseCost and refund.unclaimRefundMultiplier.
 */
public class ConfigManager {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue baseCost;
    public static final ForgeConfigSpec.DoubleValue increment;
    public static final ForgeConfigSpec.DoubleValue unclaimRefundMultiplier;

    private static CommentedFileConfig file;

    static {
        BUILDER.comment("FTBChunksEco Config");

        BUILDER.push("cost");
        baseCost = BUILDER
                .comment("Base cost for a chunk claim.")
                .defineInRange("baseCost", 100.0, 0.0, Double.MAX_VALUE);

        increment = BUILDER
                .comment("Increment per chunk already owned.")
                .defineInRange("increment", 10.0, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("refund");
        unclaimRefundMultiplier = BUILDER
                .comment("Fraction of hypothetical cost returned when unclaiming (0.5 = 50%).")
                .defineInRange("unclaimRefundMultiplier", 0.5, 0.0, 10.0);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    public static void loadConfig() {
        // The file is opened directly from the config directory instead of through Forge's mod
        // config registration. The one opened before is closed first, which ends its file watch.
        Path path = FMLPaths.CONFIGDIR.get().resolve("ftbchunkseco.toml");
        if (file != null) {
            file.close();
        }
        file = CommentedFileConfig.builder(path)
                .autosave()
                .autoreload()
                .build();

        file.load();
        // SPEC reads its values from this file from here on.
        SPEC.setConfig(file);
    }

    public static void reloadConfig() {
        // Every reload builds a new file config in place of the old and binds SPEC to it again.
        loadConfig();
    }
}
