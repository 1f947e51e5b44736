/*
 * Registers the single client-to-server payload that carries a class pick and hands each received
 * pick to ClassService.select for the sending player. The payload type is registered with its
 * codec before the receiver is bound to that type. The raw id string travels unchanged, and the
 * checks on it happen only in the service.
 */
package com.galrilix.core.net;

import com.galrilix.core.GalrilixCore;
import com.galrilix.core.data.ClassData;
import com.galrilix.core.server.ClassService;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client -> server payloads for class selection.
 */
public final class ClassPayloads {

    private ClassPayloads() {}

    public static void register() {
        PayloadTypeRegistry.serverboundPlay().register(SelectClass.TYPE, SelectClass.CODEC);
        // The handler passes the player and the raw id straight on; select looks the id up and
        // answers unknown, duplicate or unaffordable picks with a chat message instead of failing
        // the packet.
        ServerPlayNetworking.registerGlobalReceiver(SelectClass.TYPE,
                (payload, context) -> ClassService.select(context.player(), payload.classId()));
    }

    /**
     * The client picked a class. The id is UNTRUSTED — it is resolved server-side through
     * {@link com.galrilix.core.classes.PlayerClasses#byId}; the cost check happens server-side as well.
     */
    public record SelectClass(String classId) implements CustomPacketPayload {
        public static final Type<SelectClass> TYPE = new Type<>(GalrilixCore.id("select_class"));
        /**
         * Ids are written and read as UTF strings capped at ClassData.MAX_ID_LENGTH (64), the same
         * cap ClassData's own stream codec uses, so a longer id is rejected while decoding.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SelectClass> CODEC = StreamCodec.of(
                (buf, payload) -> buf.writeUtf(payload.classId(), ClassData.MAX_ID_LENGTH),
                buf -> new SelectClass(buf.readUtf(ClassData.MAX_ID_LENGTH)));

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
