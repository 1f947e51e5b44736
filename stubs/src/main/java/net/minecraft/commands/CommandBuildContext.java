// Stand-in for Minecraft's CommandBuildContext (the host); see README.
package net.minecraft.commands;

/** The registries that commands may look things up in; this game's commands need none. */
public class CommandBuildContext {}
