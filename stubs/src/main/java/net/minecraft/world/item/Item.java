// Stand-in for Minecraft's Item (the host); see README.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/** A kind of item, known by its id. */
public record Item(Identifier id) {}
