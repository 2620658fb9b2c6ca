// Stand-in for Forge's ForgeConfigSpec: the values a config file must hold, each with its path,
// default, range and comment. Bound to a config, it writes the default of every value that is
// missing or out of range, and each get() reads the bound config again.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only ranged double values; Forge's spec also defines ints, longs, booleans, strings, enums
 * and lists.
 */
public class ForgeConfigSpec {
    private final List<DoubleValue> values;
    private final Map<List<String>, String> comments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<DoubleValue> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    public void setConfig(CommentedConfig config) {
        this.config = config;
        boolean corrected = false;
        for (DoubleValue value : values) {
            Object current = config.get(value.path);
            if (!(current instanceof Number number) || number.doubleValue() < value.min || number.doubleValue() > value.max) {
                config.set(value.path, value.defaultValue);
                corrected = true;
            }
        }
        if (corrected) {
            comments.forEach(config::setComment);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        /**
         * The comment goes to the next table pushed or value defined.
         */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment();
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            path.add(name);
            DoubleValue value = new DoubleValue(List.copyOf(path), defaultValue, min, max);
            takeComment();
            path.remove(path.size() - 1);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values, comments);
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private void takeComment() {
            if (comment != null) {
                comments.put(List.copyOf(path), comment);
                comment = null;
            }
        }
    }

    public static class DoubleValue {
        private final List<String> path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private ForgeConfigSpec spec;

        private DoubleValue(List<String> path, double defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public double get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value " + path + " before the config is loaded");
            }
            // Forge caches a value after its first read until the config reloads, which this stub
            // does not.
            return spec.config.<Number>get(path).doubleValue();
        }
    }
}
