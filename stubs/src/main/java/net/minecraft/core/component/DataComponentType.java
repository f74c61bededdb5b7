// Stand-in for Minecraft: DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import org.jspecify.annotations.Nullable;

public final class DataComponentType<T> {
    private final @Nullable Codec<T> codec;

    private DataComponentType(@Nullable Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>(null);
    }

    public @Nullable Codec<T> codec() {
        return codec;
    }

    public record Builder<T>(@Nullable Codec<T> codec) {
        public Builder<T> persistent(Codec<T> codec) {
            return new Builder<>(codec);
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>(codec);
        }
    }
}
