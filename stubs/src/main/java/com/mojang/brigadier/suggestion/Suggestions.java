// Stand-in for Brigadier's Suggestions (the host); see README.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The completions offered for a partly typed word. */
public record Suggestions(List<String> getList) {}
