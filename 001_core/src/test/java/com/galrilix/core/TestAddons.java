/*
 * Entrypoint classes for AddonsTest and ClassEventsTest. Broken throws on both sides, Listening
 * and Client count their runs, Listening also records class changes, and Extra counts any run of a
 * second entrypoint. The counters and CHANGES are static, so they hold across every game started
 * in the JVM.
 */
package com.galrilix.core;

import com.galrilix.core.addon.GalrilixAddon;
import com.galrilix.core.classes.ClassEvents;
import com.galrilix.core.client.addon.GalrilixClientAddon;

import java.util.ArrayList;
import java.util.List;

/** Add-ons of two test mods: addon_a's fail to start; addon_b's listen to class changes. */
public final class TestAddons {
    /** Each CHANGED event seen, as "player: old -> new". */
    public static final List<String> CHANGES = new ArrayList<>();
    /**
     * AddonsTest expects these to end at 1, 1 and 0.
     */
    public static int listeningRuns;
    public static int clientRuns;
    public static int extraRuns;

    public static class Broken implements GalrilixAddon, GalrilixClientAddon {
        @Override
        public void onGalrilixInit() {
            throw new IllegalStateException("broken add-on");
        }

        @Override
        public void onGalrilixClientInit() {
            throw new IllegalStateException("broken add-on");
        }
    }

    public static class Listening implements GalrilixAddon {
        @Override
        public void onGalrilixInit() {
            listeningRuns++;
            // A null class is written as none, so a first pick reads "none -> warrior" and a clear
            // reads "mage -> none".
            ClassEvents.CHANGED.register((player, oldClass, newClass) -> CHANGES.add(player.getScoreboardName() + ": "
                    + (oldClass == null ? "none" : oldClass.id()) + " -> " + (newClass == null ? "none" : newClass.id())));
        }
    }

    public static class Client implements GalrilixClientAddon {
        @Override
        public void onGalrilixClientInit() {
            clientRuns++;
        }
    }

    /** A second entrypoint of addon_b, which must never run. */
    public static class Extra implements GalrilixAddon, GalrilixClientAddon {
        @Override
        public void onGalrilixInit() {
            extraRuns++;
        }

        @Override
        public void onGalrilixClientInit() {
            extraRuns++;
        }
    }
}
