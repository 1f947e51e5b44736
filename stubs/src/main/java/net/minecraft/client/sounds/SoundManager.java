// Stand-in for Minecraft's SoundManager (the host); see README.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

/** Plays sounds; here, it prints which one. */
public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        System.out.println("Sound: " + sound.sound().location());
    }
}
