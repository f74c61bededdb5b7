// Stand-in for Minecraft: FormattedCharSequence.
package net.minecraft.util;

import java.util.Set;

import net.minecraft.ChatFormatting;

public record FormattedCharSequence(String text, Set<ChatFormatting> style) {
}
