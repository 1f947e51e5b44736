package com.galrilix.core.classes;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;

/**
 * A player class: an accent, an icon, text colours, a set of perks/nerfs, and a
 * set of per-area cost multipliers. Drawbacks are just passives flagged with
 * {@code drawback=true} and rendered in a separate colour.
 *
 * <p>Display text is resolved through language keys (see {@link #nameKey()} /
 * {@link #descKey()}), so translations are fully editable via the language file.
 *
 * @param costMultipliers area id -> multiplier; values {@code <= 1} mean no penalty
 */
public record PlayerClass(
        String id,
        Item icon,
        int accent,
        int fill,
        ChatFormatting textColour,
        List<Passive> passives,
        Map<String, Integer> costMultipliers) {

    /**
     * How amount is read depends on operation. ADD_VALUE adds it as is. ADD_MULTIPLIED_BASE treats
     * it as a fraction of the base value, so 0.10 means +10%.
     */
    public record Passive(Holder<Attribute> attribute, double amount, AttributeModifier.Operation operation, boolean drawback) {}

    public String nameKey() {
        // For example, id "warrior" gives "class.galrilix.warrior.name".
        return "class.galrilix." + id + ".name";
    }

    public String descKey() {
        return "class.galrilix." + id + ".desc";
    }

    /** The class name rendered in its text colour, via the language file. */
    public Component displayName() {
        return Component.translatable(nameKey()).withStyle(textColour);
    }

    public int costMultiplier(String key) {
        // A missing area, or a stored value of 1 or less, yields 1. A stored 2 yields 2.
        return Math.max(1, costMultipliers.getOrDefault(key, 1));
    }

    /** Pure buffs (non-drawback passives). */
    public List<Passive> perks() {
        // Builds a new list on each call and keeps the order in which passives were declared.
        return passives.stream().filter(p -> !p.drawback()).toList();
    }

    /** Downsides (drawback passives); a class can have any number, or none. */
    public List<Passive> nerfs() {
        return passives.stream().filter(Passive::drawback).toList();
    }

    /** Whether this class costs more than usual in at least one area. */
    public boolean hasCostPenalty() {
        // This matches costMultiplier: only values above 1 count as a penalty, so an empty map
        // gives false.
        return costMultipliers.values().stream().anyMatch(v -> v > 1);
    }
}
