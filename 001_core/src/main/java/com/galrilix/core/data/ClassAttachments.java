package com.galrilix.core.data;

import com.galrilix.core.GalrilixCore;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.entity.player.Player;

/**
 * The {@link AttachmentType} that backs a player's class.
 *
 * <p>It is persisted, copied on death, and synced to the owning client only.
 */
public final class ClassAttachments {

	/**
	 * The initializer supplies NONE when nothing is attached. copyOnDeath keeps the class across
	 * respawn. targetOnly sends it only to the player it belongs to.
	 */
	public static final AttachmentType<ClassData> CLASS = AttachmentRegistry.create(
			GalrilixCore.id("class"),
			builder -> builder
					.initializer(() -> ClassData.NONE)
					.persistent(ClassData.CODEC)
					.copyOnDeath()
					.syncWith(ClassData.STREAM_CODEC, AttachmentSyncPredicate.targetOnly())
	);

	private ClassAttachments() {}

	/** The player's class, or {@link ClassData#NONE}. Never null. */
	public static ClassData get(Player player) {
		ClassData attached = player.getAttached(CLASS);
		// getAttached returns null when nothing is attached yet, so that case is mapped to NONE
		// here.
		return attached == null ? ClassData.NONE : attached;
	}

	/**
	 * Store a class for {@code player}.
	 * Normally called through {@code ClassService}, which enforces the swap cost,
	 * applies/clears modifiers, and fires {@code ClassEvents.CHANGED}.
	 */
	public static void set(Player player, ClassData data) {
		// Only stores the value. It does not reapply modifiers or fire events.
		player.setAttached(CLASS, data);
	}

	/** Force-load this holder class. No-op. */
	public static void init() {}
}
