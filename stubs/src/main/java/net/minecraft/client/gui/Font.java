// Stand-in for Minecraft's Font (the host); see README.
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;

/** A fixed-width font: 9 pixels a line, 6 a character. */
public class Font {
    public final int lineHeight = 9;
    private final StringSplitter splitter = new StringSplitter(this);

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public int width(String text) {
        return 6 * text.length();
    }

    public StringSplitter getSplitter() {
        return splitter;
    }
}
