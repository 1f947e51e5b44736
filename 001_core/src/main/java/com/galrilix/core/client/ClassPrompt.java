package com.galrilix.core.client;

import com.galrilix.core.data.ClassAttachments;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;

/**
 * Client-side: once a player has joined a world and a short grace period has
 * passed with no class set, open the selection screen. The delay lets the login
 * data sync arrive so a player who already committed a class isn't prompted.
 * Also closes the screen as soon as a class lands.
 */
public final class ClassPrompt {
    /** ~2 seconds at 20 tps. */
    private static final int GRACE_TICKS = 40;

    /**
     * Counts ticks only while in a world with no class. The count is not reset when a class is
     * set, so if the class is cleared later the picker reopens without a fresh wait.
     */
    private static int ticksInWorld;
    private static boolean prompting;

    private ClassPrompt() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(ClassPrompt::onTick);
    }

    private static void onTick(Minecraft client) {
        // Leaving the world resets both fields, so the next join waits the full grace period
        // again.
        if (client.player == null || client.level == null) {
            ticksInWorld = 0;
            prompting = false;
            return;
        }

        if (ClassAttachments.get(client.player).hasClass()) {
            // The screen is closed only when this class opened the picker. Passing null closes
            // whatever screen is current at that moment.
            if (prompting) {
                prompting = false;
                client.setScreenAndShow(null);
            }
            return;
        }

        // prompting stays true while the picker is up, so it is not opened again on every tick.
        // Esc cannot close the picker, so no screen means another one replaced it and has since
        // closed: the picker opens again.
        if (prompting && client.screen == null) prompting = false;
        if (++ticksInWorld >= GRACE_TICKS && !prompting) {
            prompting = true;
            client.setScreenAndShow(new ClassSelectScreen());
        }
    }
}
