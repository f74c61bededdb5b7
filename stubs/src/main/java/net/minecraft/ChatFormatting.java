// Stand-in for Minecraft: ChatFormatting, the formats the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0x555555), GRAY(0xAAAAAA), GREEN(0x55FF55), BOLD(-1);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public boolean isColor() {
        return color >= 0;
    }

    public int getColor() {
        return color;
    }
}
