/*
 * Builds the /class command tree and turns each branch into a call on ClassService or a chat reply
 * to the executing player. The bare form and list only read state, while select hands the typed id
 * to ClassService.select, the same path the selection packet uses. The set and clear branches need
 * gamemaster permission, resolve a player selector, call ClassService once per matched player and
 * report how many players were matched.
 */
package com.galrilix.core.server;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.galrilix.core.GalrilixCore;
import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;
import com.galrilix.core.data.ClassAttachments;
import com.galrilix.core.data.ClassData;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /class} — read, list, select, and gamemaster {@code set}/{@code clear}.
 *
 * <pre>
 * /class                        summary (or "no class")
 * /class list                   the roster
 * /class select &lt;class&gt;        self; a swap costs levels
 * /class set &lt;targets&gt; &lt;class&gt; gamemaster-only. Ungated and free.
 * /class clear &lt;targets&gt;        gamemaster-only
 * </pre>
 */
public final class ClassCommands {

	/**
	 * These are suggestions only: a word outside the roster still reaches the handler and is
	 * checked there.
	 */
	private static final SuggestionProvider<CommandSourceStack> CLASS_IDS = (ctx, builder) ->
			SharedSuggestionProvider.suggest(PlayerClasses.ids(), builder);

	private ClassCommands() {}

	public static void register() {
		// The tree is only added when Fabric fires this callback, so register() has to run before
		// the server builds its commands.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("class")
						.executes(ctx -> summary(ctx.getSource().getPlayerOrException()))

						.then(Commands.literal("list")
								.executes(ctx -> list(ctx.getSource().getPlayerOrException())))

						.then(Commands.literal("select")
								.then(Commands.argument("class", StringArgumentType.word())
										.suggests(CLASS_IDS)
										.executes(ctx -> {
											// Route through the same service as the selection
											// packet, so the swap cost and event fire the same.
											ClassService.select(
													ctx.getSource().getPlayerOrException(),
													StringArgumentType.getString(ctx, "class"));
											// The boolean from select is dropped, so this returns
											// 1 even on a refusal; the player learns of the
											// refusal from the service's own red message.
											return 1;
										})))

						.then(Commands.literal("set")
								.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
								.then(Commands.argument("targets", EntityArgument.players())
										.then(Commands.argument("class", StringArgumentType.word())
												.suggests(CLASS_IDS)
												.executes(ClassCommands::setClass))))

						.then(Commands.literal("clear")
								.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
								.then(Commands.argument("targets", EntityArgument.players())
										.executes(ClassCommands::clearClass)))
				));
	}

	private static int setClass(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		String id = StringArgumentType.getString(ctx, "class");
		PlayerClass target = PlayerClasses.byId(id);
		// The id is checked before the selector is resolved, so an unknown class returns 0 and no
		// player is touched.
		if (target == null) {
			ctx.getSource().sendFailure(Component.translatable("message.galrilix.class.unknown", id));
			return 0;
		}
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
		// ClassService.set returns false for a player who already holds the class, but that player
		// still counts: three targets with one already a warrior still report 3.
		for (ServerPlayer player : targets) ClassService.set(player, target);
		int count = targets.size();
		ctx.getSource().sendSuccess(
				() -> Component.translatable("command.galrilix.class.set", target.displayName(), count), true);
		return count;
	}

	private static int clearClass(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
		// A player with no class is a no-op inside ClassService.clear yet is still part of the
		// count.
		for (ServerPlayer player : targets) ClassService.clear(player);
		int count = targets.size();
		ctx.getSource().sendSuccess(
				() -> Component.translatable("command.galrilix.class.cleared", count), true);
		return count;
	}

	private static int summary(ServerPlayer player) {
		ClassData data = ClassAttachments.get(player);
		player.sendSystemMessage(Component.translatable("command.galrilix.class.summary.header")
				.withStyle(ChatFormatting.GOLD));
		// The ClassData constructor blanks unregistered ids, so reaching the lines below means the
		// id was registered when the data was built.
		if (!data.hasClass()) {
			player.sendSystemMessage(Component.translatable("command.galrilix.class.summary.none"));
			return 1;
		}
		PlayerClass playerClass = data.playerClass();
		player.sendSystemMessage(
				Component.translatable("command.galrilix.class.summary.class", playerClass.displayName()));
		player.sendSystemMessage(Component.translatable(playerClass.descKey()).withStyle(ChatFormatting.GRAY));
		// This line is only reached by a player who holds a class, so any further pick would be a
		// paid swap.
		player.sendSystemMessage(Component.translatable("command.galrilix.class.summary.swap",
						GalrilixCore.CLASS_SWAP_LEVEL_COST)
				.withStyle(ChatFormatting.DARK_GRAY));
		return 1;
	}

	private static int list(ServerPlayer player) {
		player.sendSystemMessage(Component.translatable("command.galrilix.class.list.header")
				.withStyle(ChatFormatting.GOLD));
		// Entries come out in whatever order PlayerClasses.all() returns them.
		for (PlayerClass playerClass : PlayerClasses.all()) {
			player.sendSystemMessage(Component.translatable("command.galrilix.class.list.entry",
					playerClass.displayName(), Component.translatable(playerClass.descKey())));
		}
		return 1;
	}
}
