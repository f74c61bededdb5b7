// Stand-in for Mojang DataFixerUpper: RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec.MapCodec;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encode(O value, Map<String, Object> map) {
        field.encode(getter.apply(value), map);
    }

    public static final class Instance<O> {
        @SafeVarargs
        public final Fields<O> group(RecordCodecBuilder<O, ?>... fields) {
            return new Fields<>(List.of(fields));
        }
    }

    // Unlike the real builder's, these types are not checked against the fields.
    @SuppressWarnings("unchecked")
    public record Fields<O>(List<RecordCodecBuilder<O, ?>> fields) {
        public <T1, T2> Codec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> function) {
            return build(a -> function.apply((T1) a[0], (T2) a[1]));
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9> Codec<O> apply(Instance<O> instance,
                Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O> function) {
            return build(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6],
                    (T8) a[7], (T9) a[8]));
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Codec<O> apply(Instance<O> instance,
                Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, O> function) {
            return build(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6],
                    (T8) a[7], (T9) a[8], (T10) a[9]));
        }

        /**
         * Encodes to an insertion-ordered map and decodes directly without error results, unlike
         * the real codec built on DynamicOps.
         */
        private Codec<O> build(Function<Object[], O> constructor) {
            return Codec.of(value -> {
                Map<String, Object> map = new LinkedHashMap<>();
                fields.forEach(field -> field.encode(value, map));
                return map;
            }, data -> constructor.apply(fields.stream().map(field -> field.field.decode((Map<?, ?>) data)).toArray()));
        }
    }

    public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9);
    }

    public interface Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10);
    }
}
