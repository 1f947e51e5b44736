// Stand-in for Minecraft's MouseButtonEvent (the host); see README.
package net.minecraft.client.input;

/** A mouse button pressed at x, y; button 0 is the left one. */
public record MouseButtonEvent(double x, double y, int button) {}
