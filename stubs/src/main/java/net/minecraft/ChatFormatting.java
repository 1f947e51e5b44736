// Stand-in for Minecraft's ChatFormatting (the host); see README.
package net.minecraft;

/** Text colours and styles. */
public enum ChatFormatting {
    DARK_RED, RED, GOLD, YELLOW, DARK_GREEN, DARK_AQUA, BLUE, DARK_PURPLE, LIGHT_PURPLE, GRAY, DARK_GRAY, BOLD
}
