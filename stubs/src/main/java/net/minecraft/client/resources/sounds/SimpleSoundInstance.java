// Stand-in for Minecraft's SimpleSoundInstance (the host); see README.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/** A sound to play once, at a pitch. */
public record SimpleSoundInstance(SoundEvent sound, float pitch) {
    /** A menu sound, heard the same wherever the player stands. */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }
}
