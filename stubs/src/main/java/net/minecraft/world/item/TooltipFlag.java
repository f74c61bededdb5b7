// Stand-in for Minecraft: net.minecraft.world.item.TooltipFlag.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED
}
