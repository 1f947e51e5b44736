// Stand-in for Minecraft's client, Minecraft (the host); see README.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

/** The client: its player and world while in one, the open screen, and its window of 427 x 240 GUI pixels. */
public class Minecraft {
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Null closes the open screen; else {@code screen} is sized to the window, set up and shown. */
    public void setScreenAndShow(Screen screen) {
        if (screen == null) {
            if (this.screen != null) System.out.println("Screen closed: " + this.screen.getTitle().getString());
            this.screen = null;
            return;
        }
        this.screen = screen;
        screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        System.out.println("Screen opened: " + screen.getTitle().getString());
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** One client tick: END_CLIENT_TICK. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
