// Stand-in for Minecraft's ClientLevel (the host); see README.
package net.minecraft.client.multiplayer;

/** The world as the client sees it; the client has one while it is in a world. */
public class ClientLevel {}
