// Stand-in for Minecraft: ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, GREEN, BOLD
}
