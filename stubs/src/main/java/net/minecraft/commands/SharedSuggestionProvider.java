// Stand-in for Minecraft's SharedSuggestionProvider (the host); see README.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;

public interface SharedSuggestionProvider {
    /** The ids that start with what was typed. */
    static Suggestions suggest(Iterable<String> ids, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String id : ids) {
            if (id.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(id);
        }
        return builder.build();
    }
}
