// Stand-in for Minecraft: Component (MutableComponent folded in).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jspecify.annotations.Nullable;

public final class Component {
    private final @Nullable String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    private Component(@Nullable String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, "", new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public Set<ChatFormatting> getStyle() {
        return style;
    }

    public String getString() {
        Object[] resolved = new Object[args.length];
        for (int index = 0; index < args.length; index++) {
            resolved[index] = args[index] instanceof Component component ? component.getString() : args[index];
        }
        // Uses String.format, which takes any Java specifier and throws on missing arguments;
        // Minecraft takes only %s, %n$s and %% and falls back to the raw text.
        StringBuilder text = new StringBuilder(literal != null ? literal
                : String.format(Locale.ROOT, Language.getInstance().getOrDefault(key), resolved));
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
