// Stand-in for Minecraft's Style (the host); see README.
package net.minecraft.network.chat;

import java.util.Set;

import net.minecraft.ChatFormatting;

/** The formats a text is drawn with. */
public record Style(Set<ChatFormatting> formats) {
    public static final Style EMPTY = new Style(Set.of());
}
