package com.galrilix.core.addon;

import com.galrilix.core.GalrilixCore;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

/**
 * Discovers {@link GalrilixAddon}s, the public hook other mods use to extend
 * {@code galrilix-core}. It reads the {@code galrilix:addon} entrypoint, runs each add-on,
 * and remembers which mods started successfully so they can be reported.
 */
public final class GalrilixAddons {

    /** The entrypoint key add-ons register under in {@code fabric.mod.json}. */
    public static final String ENTRYPOINT = "galrilix:addon";

    /** Mod ids whose add-on entrypoint ran, in load order. */
    private static final Set<String> LOADED = new LinkedHashSet<>();
    /** Mod ids whose first add-on entrypoint has been tried, whether or not it started. */
    private static final Set<String> SEEN = new HashSet<>();

    private static boolean bootstrapped;

    private GalrilixAddons() {}

    /**
     * Loads every add-on via its own entrypoint. Runs only once; later calls do nothing.
     *
     * <p>Per-add-on failures are isolated: one broken add-on is logged and dropped so it can
     * neither prevent initialization from finishing nor block the other add-ons.
     */
    public static void bootstrap() {
        if (bootstrapped) {
            return;
        }
        // The flag is set before the loop, so a call to bootstrap from inside an add-on's
        // onGalrilixInit also returns at once.
        bootstrapped = true;

        for (EntrypointContainer<GalrilixAddon> container
                : FabricLoader.getInstance().getEntrypointContainers(ENTRYPOINT, GalrilixAddon.class)) {
            // Entries are keyed by the providing mod's id, not by class, so two entrypoints from
            // one mod count as duplicates.
            String modId = container.getProvider().getMetadata().getId();

            // The id is recorded before the add-on runs, so isLoaded is already true for a mod
            // while its own onGalrilixInit is running.
            if (!SEEN.add(modId)) {
                // Only the first entrypoint a mod declares under this key is run.
                GalrilixCore.LOGGER.warn("Addon '{}' declares more than one {} entrypoint; ignoring the extra", modId, ENTRYPOINT);
                continue;
            }
            LOADED.add(modId);
            // getEntrypoint is inside the try, so a failure to create the instance is handled the
            // same as a throw from onGalrilixInit.
            try {
                container.getEntrypoint().onGalrilixInit();
            } catch (Throwable t) {
                // A failing add-on is forgotten as loaded; Galrilix itself keeps running.
                LOADED.remove(modId);
                // The id stays in SEEN, so a later entrypoint from the same mod is still skipped.
                GalrilixCore.LOGGER.error("Addon '{}' failed to start and has been disabled", modId, t);
            }
        }
    }

    /** Unmodifiable view of the loaded add-ons' mod ids, in load order. */
    public static Set<String> ids() {
        // This is a live read-only view: it reflects later changes, and callers cannot modify it.
        return Collections.unmodifiableSet(LOADED);
    }

    /** Whether a mod with the given id registered an add-on and started successfully. */
    public static boolean isLoaded(String modId) {
        return LOADED.contains(modId);
    }

    /** How many add-ons started successfully. */
    public static int count() {
        return LOADED.size();
    }
}
