// Stand-in for Mojang DataFixerUpper: Codec, to and from plain maps and lists.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.jspecify.annotations.Nullable;

/**
 * Values encode to plain objects and bad data throws here; the library's codecs work through
 * DynamicOps and report errors in a DataResult.
 */
public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, data -> ((Number) data).intValue());

    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), data -> ((List<?>) data).stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(this, name, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(this, name, defaultValue);
    }

    // Without a default value, the field must be there.
    record MapCodec<A>(Codec<A> codec, String name, @Nullable A defaultValue) {
        public void encode(A value, Map<String, Object> map) {
            if (!value.equals(defaultValue)) {
                map.put(name, codec.encode(value));
            }
        }

        public A decode(Map<?, ?> map) {
            return map.containsKey(name) ? codec.decode(map.get(name)) : Objects.requireNonNull(defaultValue, name);
        }

        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
            return new RecordCodecBuilder<>(this, getter);
        }
    }
}
