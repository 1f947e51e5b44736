// Stand-in for Fabric Loader's ModContainer (the host); see README.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** One loaded mod. */
public record ModContainer(ModMetadata getMetadata) {}
