package com.galrilix.core.server;

import com.galrilix.core.GalrilixCore;
import com.galrilix.core.classes.ClassEvents;
import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;
import com.galrilix.core.data.ClassAttachments;
import com.galrilix.core.data.ClassData;
import com.galrilix.core.net.ClassPayloads;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-authoritative class selection.
 *
 * <p>Every caller — the selection packet, the {@code /class} command, and the
 * gamemaster {@code set} — goes through here, so the swap cost and any
 * {@link ClassEvents#CHANGED} handler see a class change from exactly one place.
 *
 * <p>Swapping costs 30 levels when a player already holds a class. The first
 * pick is free and gamemaster {@link #set} is not gated at all.
 */
public final class ClassService {

	private ClassService() {}

	public static void registerReceivers() {
		// classId is whatever the client sent; select resolves it against the roster and rejects
		// anything else.
		ServerPlayNetworking.registerGlobalReceiver(ClassPayloads.SelectClass.TYPE,
				(payload, context) -> select(context.player(), payload.classId()));
	}

	/**
	 * Player-initiated selection.
	 *
	 * @return true when the class was applied or changed.
	 */
	public static boolean select(ServerPlayer player, String classId) {
		PlayerClass target = PlayerClasses.byId(classId);
		if (target == null) {
			// Not registered: a typed command or an arbitrary packet.
			player.sendSystemMessage(Component.translatable(
					"message.galrilix.class.unknown", classId).withStyle(ChatFormatting.RED));
			return false;
		}

		ClassData current = ClassAttachments.get(player);
		// Checked before the cost, so reselecting the held class costs nothing.
		if (current.is(target)) {
			// Already holding this class.
			player.sendSystemMessage(Component.translatable(
					"message.galrilix.class.already", target.displayName()).withStyle(ChatFormatting.RED));
			return false;
		}

		// A player with no class, including one emptied by /class clear, gets this pick free.
		if (!current.hasClass()) {
			// First pick is free.
			apply(player, null, target);
			player.sendSystemMessage(Component.translatable(
							"message.galrilix.class.selected", target.displayName())
					.withStyle(ChatFormatting.YELLOW));
			return true;
		}

		// Already a class: a swap costs levels.
		// Needs at least 30 levels: at 30 the swap goes through and leaves 0; at 29 it is refused.
		if (player.experienceLevel < GalrilixCore.CLASS_SWAP_LEVEL_COST) {
			player.sendSystemMessage(Component.translatable(
							"message.galrilix.class.swap_cost", GalrilixCore.CLASS_SWAP_LEVEL_COST, player.experienceLevel)
					.withStyle(ChatFormatting.RED));
			return false;
		}

		PlayerClass previous = current.playerClass();
		// The levels are taken before the class changes.
		player.giveExperienceLevels(-GalrilixCore.CLASS_SWAP_LEVEL_COST);
		apply(player, previous, target);
		player.sendSystemMessage(Component.translatable(
						"message.galrilix.class.changed", previous.displayName(), target.displayName(),
						GalrilixCore.CLASS_SWAP_LEVEL_COST)
				.withStyle(ChatFormatting.YELLOW));
		return true;
	}

	/** Gamemaster assignment. Ungated and free. */
	public static boolean set(ServerPlayer player, PlayerClass target) {
		ClassData current = ClassAttachments.get(player);
		// Returns false with no event when nothing would change.
		if (current.is(target) || (target == null && !current.hasClass())) return false;
		apply(player, current.playerClass(), target);
		return true;
	}

	/** Remove the player's class entirely. */
	public static void clear(ServerPlayer player) {
		ClassData current = ClassAttachments.get(player);
		// No event fires for a player who has no class.
		if (!current.hasClass()) return;
		apply(player, current.playerClass(), null);
	}

	private static void apply(ServerPlayer player, PlayerClass previous, PlayerClass target) {
		// Store first, because reapply reads the stored class. The event fires last, so handlers
		// see the new class with its modifiers already in place.
		ClassAttachments.set(player, ClassData.of(target));
		// Strip every class modifier, then grant the new class's passives.
		ClassEffects.reapply(player);
		ClassEvents.CHANGED.invoker().onClassChanged(player, previous, target);
	}
}
