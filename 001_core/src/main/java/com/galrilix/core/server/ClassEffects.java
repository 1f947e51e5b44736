package com.galrilix.core.server;

import com.galrilix.core.GalrilixCore;
import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;
import com.galrilix.core.data.ClassAttachments;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Applies a player's class passives as <em>permanent</em> attribute
 * modifiers, and strips every class modifier before reapplying.
 *
 * <p>Clearing walks {@link PlayerClasses#all() every registered class}, not only
 * the one the player currently holds.
 */
public final class ClassEffects {

	private ClassEffects() {}

	/**
	 * Built from the class id and the passive's list position, e.g. "class/warrior/2" for
	 * warrior's third passive. Reordering passives changes the ids, and clear must build the same
	 * ones to find them.
	 */
	private static Identifier modifierId(PlayerClass playerClass, int index) {
		// One id per passive, so reapplying is always "remove all, then add",
		// which makes reapply idempotent by construction.
		return GalrilixCore.id("class/" + playerClass.id() + "/" + index);
	}

	/** Strip every class modifier, then apply the current class's passives. */
	public static void reapply(ServerPlayer player) {
		// Clear first: it removes the previous class's modifiers, and it avoids adding a modifier
		// whose id is already applied when the same class is reapplied.
		clear(player);

		PlayerClass playerClass = ClassAttachments.get(player).playerClass();
		// No class means nothing to add after the clear.
		if (playerClass == null) return;

		List<PlayerClass.Passive> passives = playerClass.passives();
		for (int index = 0; index < passives.size(); index++) {
			PlayerClass.Passive passive = passives.get(index);
			AttributeInstance instance = player.getAttribute(passive.attribute());
			if (instance == null) continue; // defensive
			// A skipped passive leaves no modifier with that id; clear's removeModifier copes with
			// that.
			if (passive.amount() == 0) continue; // a zero amount adds nothing
			instance.addPermanentModifier(new AttributeModifier(
					modifierId(playerClass, index), passive.amount(), passive.operation()));
		}

		// A modifier removed while the player is alive can leave health above the new
		// cap, so clamp it.
		if (player.getHealth() > player.getMaxHealth()) {
			player.setHealth(player.getMaxHealth());
		}
	}

	/** Strip every class modifier, across the whole roster. */
	public static void clear(ServerPlayer player) {
		// reapply does not know the previous class, so every registered class's ids are removed.
		for (PlayerClass playerClass : PlayerClasses.all()) {
			List<PlayerClass.Passive> passives = playerClass.passives();
			for (int index = 0; index < passives.size(); index++) {
				AttributeInstance instance = player.getAttribute(passives.get(index).attribute());
				if (instance == null) continue;
				// Harmless for the ones this player never had.
				instance.removeModifier(modifierId(playerClass, index));
			}
		}
	}
}
