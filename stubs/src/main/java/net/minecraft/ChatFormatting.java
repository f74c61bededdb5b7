// Stand-in for Minecraft: ChatFormatting, the formats the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, GREEN, BOLD
}
