// Stand-in for Minecraft: Component.
package net.minecraft.network.chat;

import java.util.Set;

import net.minecraft.ChatFormatting;

public interface Component {
    String getString();

    Set<ChatFormatting> getStyle();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
