// Stand-in for Minecraft: Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only air, stone, deepslate and the listed ores are registered, each with nothing but an id;
 * Minecraft's Blocks registers every vanilla block with its own properties.
 */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");

    static {
        register("deepslate");
        for (String ore : new String[] {"coal", "iron", "copper", "gold", "redstone", "emerald", "lapis", "diamond"}) {
            register(ore + "_ore");
            register("deepslate_" + ore + "_ore");
        }
        register("nether_gold_ore");
        register("nether_quartz_ore");
    }

    private Blocks() {
    }

    // Loading this class registers the vanilla blocks.
    public static void bootstrap() {
    }

    private static Block register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.BLOCK.register(id,
                new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
