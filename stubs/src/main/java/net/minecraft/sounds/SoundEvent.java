// Stand-in for Minecraft's SoundEvent (the host); see README.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A sound, known by its id. */
public record SoundEvent(Identifier location) {}
