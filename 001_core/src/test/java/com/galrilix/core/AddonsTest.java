/*
 * Checks how the mod starts its add-ons on server and client: the game boots once for the whole
 * class, then both bootstraps are called again. The ids, static run counters and log must then
 * show one working add-on. The entrypoints are the classes in TestAddons, whose counters hold for
 * the whole JVM.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrilix.core.addon.GalrilixAddons;
import com.galrilix.core.client.addon.GalrilixClientAddons;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's start and its add-ons: addon_a's entrypoints throw, addon_b declares two of each. */
class AddonsTest {
    /**
     * Runs once before both tests, so the start-up log line that the first test reads is already
     * printed, whichever test runs first.
     */
    @BeforeAll
    static void start(@TempDir Path world) {
        new Play(world);
    }

    @Test
    void startLogsTheAddonsThatLoaded() {
        assertTrue(Play.printed().contains("Galrilix loaded (1 addon: addon_b)"), Play.printed());
    }

    @Test
    void addonsRunOnceAndBrokenOnesAreDropped() {
        // The counters below count every run since the JVM began, so values of 1 show that this
        // repeated call started nothing again.
        GalrilixAddons.bootstrap();
        GalrilixClientAddons.bootstrap();

        assertEquals(List.of("addon_b"), List.copyOf(GalrilixAddons.ids()));
        assertEquals(1, GalrilixAddons.count());
        assertTrue(GalrilixAddons.isLoaded("addon_b"));
        assertFalse(GalrilixAddons.isLoaded("addon_a"));
        assertEquals(1, TestAddons.listeningRuns);
        assertTrue(Play.printed().contains("Addon 'addon_a' failed to start and has been disabled"));

        assertEquals(List.of("addon_b"), List.copyOf(GalrilixClientAddons.ids()));
        assertFalse(GalrilixClientAddons.isLoaded("addon_a"));
        assertEquals(1, TestAddons.clientRuns);
        assertTrue(Play.printed().contains("Addon 'addon_a' failed to start on the client"));

        // The second entrypoint of one mod is ignored, on both sides.
        assertEquals(0, TestAddons.extraRuns);
        assertTrue(Play.printed().contains("Addon 'addon_b' declares more than one galrilix:addon-client entrypoint"));
    }
}
