// Stand-in for Fabric Loader's ModMetadata (the host); see README.
package net.fabricmc.loader.api.metadata;

/** What a mod's fabric.mod.json says of it. */
public record ModMetadata(String getId) {}
