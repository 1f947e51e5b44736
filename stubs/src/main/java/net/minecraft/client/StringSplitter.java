// Stand-in for Minecraft's StringSplitter (the host); see README.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/** Wraps text at spaces to a width. */
public class StringSplitter {
    private final Font font;

    public StringSplitter(Font font) {
        this.font = font;
    }

    /** The lines of {@code text}, each at most {@code width} wide unless one word is wider. */
    public List<FormattedText> splitLines(FormattedText text, int width, Style style) {
        List<FormattedText> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && font.width(line + " " + word) > width) {
                lines.add(Component.literal(line.toString()));
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) lines.add(Component.literal(line.toString()));
        return lines;
    }
}
