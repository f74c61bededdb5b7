// Stand-in for NeoForge: ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec {
    private ModConfigSpec() {
    }

    // Comments and sections only shape the config file, which the stand-in does not write.
    public static final class Builder {
        public Builder comment(String... lines) {
            return this;
        }

        public Builder push(String name) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(defaultValue, min, max);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), new ModConfigSpec());
        }
    }

    public static final class IntValue implements Supplier<Integer> {
        private final int min;
        private final int max;
        private int value;

        private IntValue(int defaultValue, int min, int max) {
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        /**
         * Returns the stored value at once, while NeoForge's get throws until the config file has
         * loaded.
         */
        @Override
        public Integer get() {
            return value;
        }

        public void set(Integer newValue) {
            value = Math.max(min, Math.min(max, newValue));
        }
    }
}
