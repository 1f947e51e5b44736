// Stand-in for Minecraft's CommandSourceStack (the host); see README.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: the server, the player (or null), and the permission level. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** The player running the command, or null. */
    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /** Tells the source; a broadcast also tells the other operators, as "[Name: message]". */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        Component text = message.get();
        tell(text);
        if (!broadcast) return;
        String from = player == null ? "Server" : player.getScoreboardName();
        for (ServerPlayer other : server.getPlayers()) {
            if (other != player && other.getPermissionLevel() >= Commands.LEVEL_GAMEMASTERS) {
                other.sendSystemMessage(Component.literal("[" + from + ": " + text.getString() + "]"));
            }
        }
    }

    public void sendFailure(Component message) {
        tell(message);
    }

    private void tell(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else System.out.println("[Server] " + message.getString());
    }
}
