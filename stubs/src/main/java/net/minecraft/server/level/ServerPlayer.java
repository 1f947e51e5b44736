// Stand-in for Minecraft's ServerPlayer (the host); see README.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/** A player on the server; the one who plays at this machine also has a client copy. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final int permissionLevel;
    private LocalPlayer clientCopy;

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    /** Connects the client's copy, which synced attachments reach from now on. */
    public void setClientCopy(LocalPlayer clientCopy) {
        this.clientCopy = clientCopy;
    }

    /** Printed as {@code [Name] text}. */
    public void sendSystemMessage(Component message) {
        System.out.println("[" + getScoreboardName() + "] " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, permissionLevel);
    }

    /** Also sends a synced type, through its stream codec, to the client copy of this player. */
    @Override
    public <A> A setAttached(AttachmentType<A> type, A value) {
        A previous = super.setAttached(type, value);
        if (clientCopy != null && type.syncCodec() != null && type.syncPredicate().test(this, this)) {
            A received = null;
            if (value != null) {
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
                type.syncCodec().encode(buf, value);
                received = type.syncCodec().decode(buf);
            }
            clientCopy.setAttached(type, received);
        }
        return previous;
    }
}
