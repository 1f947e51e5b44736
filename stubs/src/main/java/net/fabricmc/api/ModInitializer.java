// Stand-in for Fabric Loader's ModInitializer (the host); see README.
package net.fabricmc.api;

/** A mod's {@code main} entrypoint; the game runs it once, at start. */
public interface ModInitializer {
    void onInitialize();
}
