// Stand-in for Minecraft's Component (the host); see README.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import standin.Language;

/** A chat text: literal, or a language key with arguments, resolved when read. */
public class Component implements FormattedText {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<ChatFormatting> formats = new ArrayList<>();

    private Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component literal(String text) {
        return new Component(null, text, new Object[0]);
    }

    public Component withStyle(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    /** The text as it reads in English: the key's translation, with the arguments filled in. */
    @Override
    public String getString() {
        if (text != null) return text;
        Object[] filled = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            filled[i] = args[i] instanceof FormattedText component ? component.getString() : String.valueOf(args[i]);
        }
        return Language.format(key, filled);
    }

    @Override
    public String toString() {
        return getString();
    }
}
