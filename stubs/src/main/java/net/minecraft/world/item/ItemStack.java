// Stand-in for Minecraft's ItemStack (the host); see README.
package net.minecraft.world.item;

/** A stack of one item, as drawn in a screen. */
public record ItemStack(Item item) {}
