// Stand-in for Minecraft: StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Makes one state with every property at its first value; Minecraft's StateDefinition makes one
 * for every combination of values.
 */
public record StateDefinition<O, S>(S any) {
    public record Builder<O, S>(O owner, Map<EnumProperty<?>, Comparable<?>> values) {
        public Builder(O owner) {
            this(owner, new LinkedHashMap<>());
        }

        public Builder<O, S> add(EnumProperty<?>... properties) {
            for (EnumProperty<?> property : properties) {
                values.put(property, property.values().get(0));
            }
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<EnumProperty<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(factory.apply(owner, values));
        }
    }
}
