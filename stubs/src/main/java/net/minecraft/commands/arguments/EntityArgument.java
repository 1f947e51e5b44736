// Stand-in for Minecraft's EntityArgument (the host); see README.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Players chosen by {@code @s}, {@code @a}, {@code @p} or a name. */
public final class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {}

    public static EntityArgument players() {
        return new EntityArgument();
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (!word.matches("@[sap]|\\w{1,16}")) throw new CommandSyntaxException("Invalid name or selector '" + word + "'");
        return word;
    }

    /** The server's players that the typed selector names; throws when there are none. */
    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> players = source.getServer().getPlayers();
        ServerPlayer self = source.getPlayer();
        List<ServerPlayer> found = switch (selector) {
            case "@a" -> players;
            case "@s" -> self == null ? List.of() : List.of(self);
            // The nearest player to a player is that player itself.
            case "@p" -> self != null ? List.of(self) : players.stream().limit(1).toList();
            default -> players.stream().filter(p -> p.getScoreboardName().equalsIgnoreCase(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
