// Stand-in for Fabric API's ClientPlayNetworking (the host); see README.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /**
     * Sends {@code payload} to the server: encoded with its type's codec, decoded again there,
     * and handed to the type's receiver on the server thread, as the client's player.
     */
    public static <T extends CustomPacketPayload> void send(T payload) {
        @SuppressWarnings("unchecked")
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.serverboundPlay().codec(type);
        if (codec == null) throw new IllegalArgumentException("Unknown payload type " + type.id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        T received = codec.decode(buf);

        Minecraft client = Minecraft.getInstance();
        if (client == null || client.player == null) throw new IllegalStateException("Not connected to a server");
        ServerPlayNetworking.PlayPayloadHandler<T> receiver = ServerPlayNetworking.receiver(type);
        if (receiver == null) return;
        client.player.serverPlayer().getServer().execute(() -> {
            // Handled as the player that the client is connected to then, which a respawn replaces.
            if (client.player != null) receiver.receive(received, new ServerPlayNetworking.Context(client.player.serverPlayer()));
        });
    }
}
