// Stand-in for Minecraft's Commands (the host); see README.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** The server's commands: its own {@code /xp}, then every mod's, through CommandRegistrationCallback. */
public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only /xp is registered here, where Minecraft's Commands registers every vanilla command
        // for the given selection.
        dispatcher.register(literal("xp")
                .requires(hasPermission(LEVEL_GAMEMASTERS))
                .then(literal("set").then(experience(true)))
                .then(literal("add").then(experience(false))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), CommandSelection.INTEGRATED);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) {
        return source -> source.hasPermission(level);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a typed line, with or without its leading '/'; a syntax error is told to the source. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
    }

    private static Integer integer(String word) throws CommandSyntaxException {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
    }

    /** {@code <targets> <amount> levels}: sets or adds experience levels. */
    private static RequiredArgumentBuilder<CommandSourceStack, String> experience(boolean set) {
        // Only the levels form exists here; Minecraft's /xp also takes points and has a query
        // branch, and it checks the set amount's range while parsing rather than when the command
        // runs.
        return Commands.<String>argument("targets", EntityArgument.players())
                .then(Commands.<Integer>argument("amount", Commands::integer)
                        .then(literal("levels").executes(context -> experience(context, set))));
    }

    private static int experience(CommandContext<CommandSourceStack> context, boolean set) throws CommandSyntaxException {
        int amount = context.getArgument("amount", Integer.class);
        if (set && amount < 0) throw new CommandSyntaxException("Integer must not be less than 0, found " + amount);
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(context, "targets");
        for (ServerPlayer player : targets) {
            if (set) player.experienceLevel = amount;
            else player.giveExperienceLevels(amount);
        }
        // Literal English text, where Minecraft sends translatable messages.
        String who = targets.size() == 1 ? targets.iterator().next().getScoreboardName() : targets.size() + " players";
        context.getSource().sendSuccess(() -> Component.literal(set
                ? "Set " + amount + " experience levels on " + who
                : "Gave " + amount + " experience levels to " + who), true);
        return targets.size();
    }

    /** Which kind of server the commands are registered for. */
    public enum CommandSelection {
        /**
         * Minecraft's enum also has ALL and DEDICATED.
         */
        INTEGRATED
    }
}
