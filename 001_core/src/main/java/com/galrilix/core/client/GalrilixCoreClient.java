package com.galrilix.core.client;

import com.galrilix.core.client.addon.GalrilixClientAddons;

import net.fabricmc.api.ClientModInitializer;

public class GalrilixCoreClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Registers the tick hook that opens and closes the class picker.
        ClassPrompt.register();
        // Client add-ons load last, after Galrilix's own client wiring.
        GalrilixClientAddons.bootstrap();
    }
}
