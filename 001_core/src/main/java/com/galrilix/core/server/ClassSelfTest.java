package com.galrilix.core.server;

import com.galrilix.core.GalrilixCore;
import com.galrilix.core.data.ClassAttachments;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Drives {@code /class ...} as the first joining player, reads the result back,
 * and checks it. The player's level and class are saved first and restored
 * afterwards.
 *
 * <p>Reads the player's <em>attributes</em> as well as the stored class, because
 * the stored class only shows what the code wrote, not whether the modifiers
 * took effect.
 */
public final class ClassSelfTest {

	/**
	 * Opt-in with -Dgalrilix.selftest=true; Boolean.getBoolean is true only for "true", in any case.
	 */
	public static final String PROPERTY = "galrilix.selftest";

	/** Ticks to wait after the join before running. */
	private static final int DELAY_TICKS = 40;

	private static ServerPlayer pending;
	private static int countdown;
	private static int passed;
	private static int failed;

	private ClassSelfTest() {}

	public static void registerIfEnabled() {
		if (!Boolean.getBoolean(PROPERTY)) return;
		GalrilixCore.LOGGER.info("[selftest] armed; will run once a player joins");

		// Arm on join, then count down on ticks and run on the server thread.
		ServerPlayerEvents.JOIN.register(player -> {
			// Every join overwrites the pending player and restarts the countdown. After a run,
			// the next join arms it again.
			pending = player;
			countdown = DELAY_TICKS;
		});
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			if (pending == null) return;
			// Pre-decrement from 40: the countdown reaches 0 on the 40th end-of-tick after the
			// join, and the run happens then.
			if (--countdown > 0) return;
			ServerPlayer player = pending;
			// Cleared before running, so a test that throws is not retried on every tick.
			pending = null;
			try {
				run(player);
			} catch (Throwable t) {
				GalrilixCore.LOGGER.error("[selftest] blew up", t);
			}
		});
	}

	private static void run(ServerPlayer player) {
		// Commands run as the player, so @s is that player and permission checks use the player's
		// level. xp, set and clear need operator permission, or those steps fail.
		CommandSourceStack source = player.createCommandSourceStack();

		// ---- save ----
		int savedLevel = player.experienceLevel;
		String savedClass = ClassAttachments.get(player).classId();
		GalrilixCore.LOGGER.info("[selftest] saving player state: level={}, class='{}'", savedLevel, savedClass);

		// Start from nothing.
		silently(source, "class clear @s");
		// Level 0 makes step 3's free pick and step 5's refusal predictable.
		silently(source, "xp set @s 0 levels");

		step(source, 1, "no class yet", "class");
		step(source, 2, "the roster, including the Civilian", "class list");

		// ---- free first pick at level 0 ----
		step(source, 3, "expect ACCEPTED: first pick is free and ungated at level 0",
				"class select warrior");
		check("class is warrior", "warrior", ClassAttachments.get(player).classId());
		check("the first pick charged nothing", 0, player.experienceLevel);
		report(player, "after becoming Warrior");
		step(source, 4, "summary now shows Warrior", "class");

		// ---- swap costs 30 levels ----
		// At level 0 the swap must be refused.
		step(source, 5, "expect REFUSED: swap costs 30, player has 0",
				"class select rogue");
		check("still warrior after the cost refused", "warrior", ClassAttachments.get(player).classId());

		// Exactly the swap cost, so step 7 passes and leaves the player at level 0.
		step(source, 6, "grant 30 levels", "xp add @s 30 levels");
		step(source, 7, "expect ACCEPTED: swap, charging 30 levels",
				"class select rogue");
		check("class is rogue", "rogue", ClassAttachments.get(player).classId());
		// 30 granted minus the 30-level cost = 0.
		check("swap charged exactly 30", 0, player.experienceLevel);
		report(player, "after swapping to Rogue");

		// ---- rejections that must cost nothing ----
		step(source, 8, "expect REFUSED: already a Rogue",
				"class select rogue");
		step(source, 9, "expect REFUSED: no such class",
				"class select bogus");
		check("still rogue after a bogus id", "rogue", ClassAttachments.get(player).classId());

		// ---- gamemaster set: ungated, free ----
		step(source, 10, "gamemaster set to Civilian, no gate and no cost",
				"class set @s civilian");
		check("class is civilian", "civilian", ClassAttachments.get(player).classId());
		// The Civilian should leave vanilla stats, so this report line is the control case.
		report(player, "after being set to Civilian (expect a clean vanilla line)");

		// ---- clear ----
		step(source, 11, "gamemaster clear",
				"class clear @s");
		check("class is gone", "", ClassAttachments.get(player).classId());
		silently(source, "class clear @s");

		// ---- restore ----
		silently(source, "xp set @s " + savedLevel + " levels");
		// Restored through the free, ungated set. An empty saved id needs nothing, because the
		// class was already cleared.
		if (!savedClass.isEmpty()) silently(source, "class set @s " + savedClass);
		GalrilixCore.LOGGER.info("[selftest] restored player state: level={}, class='{}'",
				player.experienceLevel, ClassAttachments.get(player).classId());

		GalrilixCore.LOGGER.info("[selftest] {} of {} checks passed", passed, passed + failed);
		GalrilixCore.LOGGER.info("[selftest] COMPLETE{}", failed == 0 ? "" : " - WITH " + failed + " FAILURE(S)");
	}

	/** Run a command without narrating it — for resets that aren't the thing under test. */
	private static void silently(CommandSourceStack source, String command) {
		source.getServer().getCommands().performPrefixedCommand(source, command);
	}

	private static void check(String what, Object expected, Object actual) {
		// Both values are boxed before equals, so their types must match: Integer 0 equals an int
		// level, but "0" or 0L would fail.
		boolean ok = expected.equals(actual);
		// The counters are static and never reset, so a later run in the same session adds to
		// earlier totals.
		if (ok) passed++; else failed++;
		GalrilixCore.LOGGER.info("[selftest]     {} {} (expected {}, got {})",
				ok ? "PASS" : "**FAIL**", what, expected, actual);
	}

	private static void step(CommandSourceStack source, int number, String intent, String command) {
		GalrilixCore.LOGGER.info("[selftest] --- {}. /{}  ({})", number, command, intent);
		source.getServer().getCommands().performPrefixedCommand(source, command);
	}

	/**
	 * The stored selection, then the handful of stats the player will notice,
	 * read back from the attribute map rather than inferred from the passives.
	 */
	private static void report(ServerPlayer player, String when) {
		GalrilixCore.LOGGER.info("[selftest]     {} -> stored class = '{}'",
				when, ClassAttachments.get(player).classId());

		List<String> readings = List.of(
				"max_health=" + player.getAttributeValue(Attributes.MAX_HEALTH),
				"attack_damage=" + player.getAttributeValue(Attributes.ATTACK_DAMAGE),
				"armor=" + player.getAttributeValue(Attributes.ARMOR),
				"movement_speed=" + round(player.getAttributeValue(Attributes.MOVEMENT_SPEED)),
				"luck=" + player.getAttributeValue(Attributes.LUCK),
				"max_absorption=" + player.getAttributeValue(Attributes.MAX_ABSORPTION));
		GalrilixCore.LOGGER.info("[selftest]     {}", String.join(", ", readings));
	}

	/**
	 * Rounds to four decimals, e.g. 0.1234567 → 1234.567 → 1235 → 0.1235, hiding float noise in
	 * movement speed.
	 */
	private static double round(double value) {
		// Four decimal places.
		return Math.round(value * 10000.0) / 10000.0;
	}
}
