package com.galrilix.core.client.addon;

import com.galrilix.core.GalrilixCore;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

/**
 * Discovers the {@link GalrilixClientAddon} entrypoints declared under
 * {@code galrilix:addon-client}.
 *
 * <p>Each mod's entrypoint is invoked at most once; a mod that declares more
 * than one only has the first one run.
 */
public final class GalrilixClientAddons {

	public static final String ENTRYPOINT = "galrilix:addon-client";

	/** Mod ids that have been initialised. */
	private static final Set<String> LOADED = new LinkedHashSet<>();
	/** Mod ids whose first entrypoint has been tried, whether or not it started. */
	private static final Set<String> SEEN = new HashSet<>();
	/**
	 * Set before the loop, so a call made again from inside an add-on's init returns at once and
	 * discovery does not run twice.
	 */
	private static boolean bootstrapped = false;

	private GalrilixClientAddons() {}

	/** Discover and initialise every add-on. Safe to call more than once. */
	public static void bootstrap() {
		if (bootstrapped) return;
		bootstrapped = true;

		for (EntrypointContainer<GalrilixClientAddon> entry :
				FabricLoader.getInstance().getEntrypointContainers(ENTRYPOINT, GalrilixClientAddon.class)) {

			String modId = entry.getProvider().getMetadata().getId();
			// Set.add returns false for a mod id already seen, so only that mod's first entrypoint
			// runs, even when it failed. LinkedHashSet keeps discovery order for ids().
			if (!SEEN.add(modId)) {
				GalrilixCore.LOGGER.warn("Addon '{}' declares more than one {} entrypoint; ignoring the extra", modId, ENTRYPOINT);
				continue;
			}
			LOADED.add(modId);
			// A failing add-on's id is dropped from LOADED, so ids() and isLoaded report only
			// add-ons whose init returned normally.
			try {
				entry.getEntrypoint().onGalrilixClientInit();
			} catch (Throwable t) {
				// One broken add-on must not take down the rest.
				LOADED.remove(modId);
				GalrilixCore.LOGGER.error("Addon '{}' failed to start on the client", modId, t);
			}
		}
	}

	/** The add-on mod ids that initialised successfully, unmodifiable. */
	public static Set<String> ids() {
		// A read-only view of LOADED, not a copy, so callers see later changes but cannot modify
		// the set.
		return Collections.unmodifiableSet(LOADED);
	}

	public static boolean isLoaded(String modId) {
		return LOADED.contains(modId);
	}
}
