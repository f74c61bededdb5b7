// Stand-in for Minecraft: Font, 6 pixels a character.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ", -1)) {
            if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                // Each wrapped line takes only the text's top-level style, where the game keeps
                // per-segment styling.
                lines.add(new FormattedCharSequence(line.toString(), text.getStyle()));
                line.setLength(0);
            }
            while (width(word) > maxWidth) {
                int fit = Math.max(1, maxWidth / CHAR_WIDTH);
                lines.add(new FormattedCharSequence(word.substring(0, fit), text.getStyle()));
                word = word.substring(fit);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(new FormattedCharSequence(line.toString(), text.getStyle()));
        return lines;
    }
}
