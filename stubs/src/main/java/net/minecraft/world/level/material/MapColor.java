// Stand-in for Minecraft: MapColor.
package net.minecraft.world.level.material;

public enum MapColor {
    METAL
}
