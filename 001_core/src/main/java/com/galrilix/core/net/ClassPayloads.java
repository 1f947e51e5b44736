package com.galrilix.core.net;

import com.galrilix.core.GalrilixCore;
import com.galrilix.core.data.ClassData;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Network payloads for class selection.
 *
 * <p>{@link SelectClass} is a <em>codec</em> payload, so the wire format derives
 * from one {@link StreamCodec}; {@link #register()} binds it to the {@code type}.
 */
public final class ClassPayloads {

	private ClassPayloads() {}

	/**
	 * Only a serverbound type is registered. This must run before ClassService.registerReceivers
	 * binds a handler to the same TYPE.
	 */
	public static void register() {
		// Client -> server: the player chose a class.
		PayloadTypeRegistry.serverboundPlay().register(SelectClass.TYPE, SelectClass.CODEC);
	}

	/**
	 * Client -> server: switch the player to the class with this id.
	 *
	 * <p>Carries only an id. The server resolves it through the class roster and
	 * decides everything else — the level cost and whether the swap is even allowed.
	 * A client can send any string it likes, and that costs it nothing but a
	 * rejected message.
	 */
	public record SelectClass(String classId) implements CustomPacketPayload {

		public static final Type<SelectClass> TYPE =
				new Type<>(GalrilixCore.id("select_class"));

		/**
		 * writeUtf fails to encode an id over 64 characters, and readUtf rejects a longer one on
		 * decode. The decoded id is not checked here; ClassService.select resolves it.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, SelectClass> CODEC = StreamCodec.of(
				(buf, payload) -> buf.writeUtf(payload.classId(), ClassData.MAX_ID_LENGTH),
				// Bounded read: another side of the wire can send anything.
				buf -> new SelectClass(buf.readUtf(ClassData.MAX_ID_LENGTH))
		);

		@Override
		public Type<? extends CustomPacketPayload> type() { return TYPE; }
	}
}
