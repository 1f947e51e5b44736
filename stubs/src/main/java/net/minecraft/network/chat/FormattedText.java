// Stand-in for Minecraft's FormattedText (the host); see README.
package net.minecraft.network.chat;

/** A piece of text as it reads. */
public interface FormattedText {
    String getString();
}
