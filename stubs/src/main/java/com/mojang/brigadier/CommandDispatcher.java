// Stand-in for Brigadier's CommandDispatcher (the host); see README.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

/** The command tree: runs typed lines and completes partly typed ones. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** Adds a top-level literal, merged with an existing one of the same name. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Walks the line's words down the tree and runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.split(" ", -1)) node = step(node, word, context);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(context);
    }

    /** The completions for the line's last, partly typed word. */
    public List<String> complete(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < words.length - 1; i++) node = step(node, words[i], context);
        String partial = words[words.length - 1];
        List<String> completions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child instanceof RequiredArgumentBuilder) {
                @SuppressWarnings("unchecked")
                SuggestionProvider<S> provider = ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider();
                if (provider != null) completions.addAll(provider.getSuggestions(context, new SuggestionsBuilder(partial)).getList());
            } else if (child.getName().startsWith(partial)) {
                completions.add(child.getName());
            }
        }
        return completions;
    }

    /** The child that {@code word} leads to: an exact literal first, else an argument that parses it. */
    private ArgumentBuilder<S, ?> step(ArgumentBuilder<S, ?> node, String word, CommandContext<S> context)
            throws CommandSyntaxException {
        CommandSyntaxException badArgument = null;
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof LiteralArgumentBuilder && child.getName().equals(word) && child.canUse(context.getSource())) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.canUse(context.getSource())) {
                try {
                    context.putArgument(argument.getName(), argument.getType().parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    badArgument = e;
                }
            }
        }
        throw badArgument != null ? badArgument : new CommandSyntaxException("Unknown or incomplete command, at '" + word + "'");
    }
}
