/*
 * Builds the /class command tree on top of ClassService and PlayerClasses. Player branches show
 * the caller's own class, list all classes, or pick one through ClassService.select, the same path
 * the network payload takes. Operator branches set or clear classes for many players at once
 * through ClassService.set and clear, which charge nothing. Both registrations use the literal
 * "class", so Brigadier merges them into one node, and only the operator children carry a
 * permission requirement. Typed ids are only completion hints, and every handler resolves them
 * again.
 */
package com.galrilix.core.server;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;
import com.galrilix.core.data.ClassAttachments;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * The {@code /class} player surface (+ a small operator set).
 */
public final class ClassCommands {

    /** Names the class ids in completions; the handler re-validates through PlayerClasses. */
    private static final SuggestionProvider<CommandSourceStack> CLASS_IDS =
            (context, builder) -> SharedSuggestionProvider.suggest(PlayerClasses.ids(), builder);

    private ClassCommands() {}

    public static void build(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Player surface:
        //   /class        -> your class + what it offers
        //   /class list   -> every class
        //   /class select <class> -> same as the picker (level cost on switch)
        dispatcher.register(Commands.literal("class")
                .executes(context -> summary(context.getSource().getPlayerOrException()))
                .then(Commands.literal("list")
                        .executes(context -> list(context.getSource().getPlayerOrException())))
                .then(Commands.literal("select")
                        .then(Commands.argument("class", StringArgumentType.word()).suggests(CLASS_IDS)
                                .executes(context -> {
                                    // The boolean from select is ignored. Rejections reach the
                                    // player as chat messages from the service, so the command
                                    // reports success either way.
                                    ClassService.select(
                                            context.getSource().getPlayerOrException(),
                                            StringArgumentType.getString(context, "class"));
                                    return Command.SINGLE_SUCCESS;
                                }))));

        // Operator surface:
        //   /class set <targets> <class>
        //   /class clear <targets>
        dispatcher.register(Commands.literal("class")
                .then(Commands.literal("set")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.argument("class", StringArgumentType.word()).suggests(CLASS_IDS)
                                        .executes(ClassCommands::setClass))))
                .then(Commands.literal("clear")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.argument("targets", EntityArgument.players())
                                .executes(ClassCommands::clearClass))));
    }

    /**
     * The id is resolved before the targets are read. An unknown id returns 0 and leaves every
     * player untouched.
     */
    private static int setClass(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String id = StringArgumentType.getString(context, "class");
        PlayerClass target = PlayerClasses.byId(id);
        if (target == null) {
            context.getSource().sendFailure(Component.translatable("message.galrilix.class.unknown", id));
            return 0;
        }

        var targets = EntityArgument.getPlayers(context, "targets");
        // ClassService.set returns false for players who already have the target class, and the
        // loop ignores that result.
        for (ServerPlayer player : targets) {
            ClassService.set(player, target);
        }
        // The count is the number of matched players, not the number that changed. With three
        // matched players, one of whom already has the class, the message and return value still
        // say 3.
        int count = targets.size();
        // Passing true broadcasts the feedback to other operators as well as to the sender.
        context.getSource().sendSuccess(
                () -> Component.translatable("command.galrilix.class.set", target.displayName(), count), true);
        return count;
    }

    private static int clearClass(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        var targets = EntityArgument.getPlayers(context, "targets");
        // ClassService.clear returns early for classless players, so they still count toward the
        // total without any change.
        for (ServerPlayer player : targets) {
            ClassService.clear(player);
        }
        int count = targets.size();
        context.getSource().sendSuccess(
                () -> Component.translatable("command.galrilix.class.cleared", count), true);
        return count;
    }

    // -- class teaching -----------------------------------------------------------

    /** {@code /class} — the player's own class and what it currently offers them. */
    private static int summary(ServerPlayer player) {
        // The stored ClassData only keeps ids that PlayerClasses.exists accepted. Once hasClass is
        // true, playerClass resolves the class for the lines below.
        var data = ClassAttachments.get(player);
        player.sendSystemMessage(Component.translatable("command.galrilix.class.summary.header")
                .withStyle(ChatFormatting.GOLD));
        if (!data.hasClass()) {
            player.sendSystemMessage(Component.translatable("command.galrilix.class.summary.none"));
            return 1;
        }
        PlayerClass playerClass = data.playerClass();
        player.sendSystemMessage(Component.translatable(
                "command.galrilix.class.summary.class", playerClass.displayName()));
        player.sendSystemMessage(Component.translatable(playerClass.descKey())
                .withStyle(ChatFormatting.GRAY));
        // The swap hint shows ClassService.SWITCH_COST_LEVELS (30), the same constant select
        // deducts, so the text and the charge stay in step.
        player.sendSystemMessage(Component.translatable(
                        "command.galrilix.class.summary.swap", ClassService.SWITCH_COST_LEVELS)
                .withStyle(ChatFormatting.DARK_GRAY));
        return 1;
    }

    /** {@code /class list} — every class with its one-liner. */
    private static int list(ServerPlayer player) {
        player.sendSystemMessage(Component.translatable("command.galrilix.class.list.header")
                .withStyle(ChatFormatting.GOLD));
        // Each class gets one chat line. Its description key is translated as a nested component
        // inside the entry line.
        for (PlayerClass playerClass : PlayerClasses.all()) {
            player.sendSystemMessage(Component.translatable("command.galrilix.class.list.entry",
                    playerClass.displayName(), Component.translatable(playerClass.descKey())));
        }
        return 1;
    }
}
