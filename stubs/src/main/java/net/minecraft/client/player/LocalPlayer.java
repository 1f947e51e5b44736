// Stand-in for Minecraft's LocalPlayer (the host); see README.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The client's copy of its own player, connected to that player on the server. */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.getScoreboardName());
        this.serverPlayer = serverPlayer;
    }

    /** The server's player that this client plays as. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }
}
