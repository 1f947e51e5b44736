// Stand-in for Fabric Loader's ClientModInitializer (the host); see README.
package net.fabricmc.api;

/** A mod's {@code client} entrypoint; the game runs it once, after every {@code main} one. */
public interface ClientModInitializer {
    void onInitializeClient();
}
