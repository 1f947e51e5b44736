// Stand-in for Minecraft's Attribute (the host); see README.
package net.minecraft.world.entity.ai.attributes;

/** A player stat: its base value and the range its value is clamped to. */
public record Attribute(double defaultValue, double minValue, double maxValue) {
    public double sanitizeValue(double value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }
}
