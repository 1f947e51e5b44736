/*
 * Wires up the mod when Fabric runs its main initializer. Attachments, network payloads, server
 * receivers, lifecycle hooks, commands and the optional self-test are registered in that order.
 * Add-ons are then bootstrapped, and a one-line summary of the loaded add-ons is logged.
 */
package com.galrilix.core;

import com.galrilix.core.addon.GalrilixAddons;
import com.galrilix.core.data.ClassAttachments;
import com.galrilix.core.net.ClassPayloads;
import com.galrilix.core.server.ClassCommands;
import com.galrilix.core.server.ClassLifecycle;
import com.galrilix.core.server.ClassSelfTest;
import com.galrilix.core.server.ClassService;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalrilixCore implements ModInitializer {
    public static final String MOD_ID = "galrilix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Cost, in XP levels, of swapping class. */
    public static final int CLASS_SWAP_LEVEL_COST = 30;

    /**
     * Builds an id in this mod's namespace, e.g. id("select_class") gives galrilix:select_class.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ClassAttachments.init();
        ClassPayloads.register();
        ClassService.registerReceivers();
        ClassLifecycle.register();
        ClassCommands.register();
        ClassSelfTest.registerIfEnabled();

        // Add-ons load last, after Galrilix's own wiring is in place.
        GalrilixAddons.bootstrap();

        // For example, add-ons with ids a and b give "Galrilix loaded (2 addons: a, b)", and no
        // add-ons give "Galrilix loaded (0 addons: none)".
        LOGGER.info("Galrilix loaded ({} addon{}: {})",
                GalrilixAddons.count(),
                GalrilixAddons.count() == 1 ? "" : "s",
                GalrilixAddons.ids().isEmpty() ? "none" : String.join(", ", GalrilixAddons.ids()));
    }
}
