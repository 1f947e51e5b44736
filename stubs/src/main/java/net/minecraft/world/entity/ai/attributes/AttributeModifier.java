// Stand-in for Minecraft's AttributeModifier (the host); see README.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** A change to an attribute's value, known by its id. */
public record AttributeModifier(Identifier id, double amount, Operation operation) {
    public enum Operation {
        /** Added to the base value. */
        ADD_VALUE,
        /** Adds {@code amount} times the base value. */
        ADD_MULTIPLIED_BASE
    }
}
