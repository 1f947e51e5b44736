package com.galrilix.core.client.addon;

/**
 * A client-side Galrilix add-on.
 *
 * <p>Register it from your mod's {@code fabric.mod.json} under the
 * {@code galrilix:addon-client} custom entrypoint:
 *
 * <pre>{@code
 * "entrypoints": {
 *   "galrilix:addon-client": [ "com.example.MyClientAddon" ]
 * }
 * }</pre>
 */
public interface GalrilixClientAddon {

	/**
	 * Called once, when {@link GalrilixClientAddons#bootstrap()} discovers this add-on.
	 */
	void onGalrilixClientInit();
}
