// Stand-in for Brigadier's SuggestionsBuilder (the host); see README.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;

/** Collects completions for the partly typed word {@code remaining}. */
public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        suggestions.add(text);
        return this;
    }

    public Suggestions build() {
        return new Suggestions(List.copyOf(suggestions));
    }
}
