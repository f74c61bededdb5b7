// Stand-in for Minecraft: Containers.
package net.minecraft.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    /**
     * Records one drop at the block centre, where Minecraft spawns item entities at random
     * offsets.
     */
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (level instanceof ServerLevel serverLevel && !stack.isEmpty()) {
            serverLevel.drops.add(new ServerLevel.Drop(x + 0.5, y + 0.5, z + 0.5, stack.copy()));
            stack.setCount(0);
        }
    }
}
