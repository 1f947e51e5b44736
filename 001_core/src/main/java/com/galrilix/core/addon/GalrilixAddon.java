package com.galrilix.core.addon;

/**
 * The public extension point for add-on mods that build on {@code galrilix-core}.
 *
 * <p>An add-on implements this interface and registers the implementation under the
 * {@code galrilix:addon} Fabric entrypoint in its own {@code fabric.mod.json}:
 * <pre>{@code
 * "entrypoints": {
 *     "galrilix:addon": ["com.example.mymod.MyMod"]
 * }
 * }</pre>
 *
 * Galrilix discovers every entry through {@link GalrilixAddons}, runs each add-on at the end
 * of the core initializer, and logs the set of mods running on top of it.
 *
 * <p>The method runs during {@link com.galrilix.core.GalrilixCore#onInitialize()}, so an
 * implementation should only <em>register</em> hooks here (for example, subscribe to
 * {@code ClassEvents.CHANGED}).
 */
public interface GalrilixAddon {

    /** Called once per add-on, during initialization (see the note on timing above). */
    void onGalrilixInit();
}
