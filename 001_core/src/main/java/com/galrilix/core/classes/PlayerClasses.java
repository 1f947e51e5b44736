package com.galrilix.core.classes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * The built-in class roster, built in code with distinct palettes, and the shared
 * area ids that classes attach cost multipliers to.
 */
public final class PlayerClasses {
    /**
     * Area ids are the cost-map keys, and the screen also builds "galrilix.area.<id>" language keys
     * from them. Renaming an id changes its translation key.
     */
    public static final String MINING = "mining";
    public static final String FIGHTING = "fighting";
    public static final String DEFENSE = "defense";
    public static final String OTHER = "other";

    /** Cost multiplier applied to each of a class's penalised areas. */
    public static final int PENALTY = 2;

    /**
     * These collections must be declared above the class constants. Static initializers run in
     * textual order, and each constant calls add(), which needs both collections to exist.
     */
    private static final List<PlayerClass> ALL = new ArrayList<>();
    /**
     * Ids must be unique. put replaces the earlier entry while ALL keeps both, so a duplicate
     * would be listed twice but byId would resolve only to the later one.
     */
    private static final Map<String, PlayerClass> BY_ID = new LinkedHashMap<>();

    // --- Warrior: frontline melee fighter — tough and hard-hitting, but slower ---
    public static final PlayerClass WARRIOR = add("warrior", Items.IRON_SWORD, 0xFFCF5A46, 0xFF431913,
            ChatFormatting.RED, costs(MINING, OTHER),
            flat(Attributes.ATTACK_DAMAGE, 2.0),
            flat(Attributes.ARMOR, 2.0),
            flat(Attributes.MAX_HEALTH, 4.0),
            flat(Attributes.KNOCKBACK_RESISTANCE, 0.1),
            nerfPercent(Attributes.MOVEMENT_SPEED, -0.10));

    // --- Rogue: fast, evasive assassin — quick and sure-footed, but frail ---
    public static final PlayerClass ROGUE = add("rogue", Items.ENDER_PEARL, 0xFF8E6BC9, 0xFF2A1D42,
            ChatFormatting.DARK_PURPLE, costs(DEFENSE, OTHER),
            percent(Attributes.MOVEMENT_SPEED, 0.10),
            percent(Attributes.ATTACK_SPEED, 0.15),
            percent(Attributes.SNEAKING_SPEED, 0.50),
            flat(Attributes.SAFE_FALL_DISTANCE, 2.0),
            nerfFlat(Attributes.MAX_HEALTH, -4.0));

    // --- Ranger: mobile marksman with long reach — hits softer ---
    public static final PlayerClass RANGER = add("ranger", Items.BOW, 0xFF6FB04A, 0xFF223A17,
            ChatFormatting.DARK_GREEN, costs(FIGHTING, DEFENSE),
            percent(Attributes.MOVEMENT_SPEED, 0.05),
            flat(Attributes.LUCK, 1.0),
            flat(Attributes.ENTITY_INTERACTION_RANGE, 1.0),
            flat(Attributes.BLOCK_INTERACTION_RANGE, 1.0),
            flat(Attributes.STEP_HEIGHT, 0.5),
            nerfFlat(Attributes.ATTACK_DAMAGE, -1.0));

    // --- Mage: fragile channeller of arcane power — resistant to fire, but lightly armoured ---
    public static final PlayerClass MAGE = add("mage", Items.BLAZE_ROD, 0xFF6A7BD8, 0xFF1C2148,
            ChatFormatting.BLUE, costs(FIGHTING, MINING),
            flat(Attributes.LUCK, 2.0),
            flat(Attributes.MAX_ABSORPTION, 4.0),
            percent(Attributes.BURNING_TIME, -0.20),
            nerfFlat(Attributes.ARMOR, -2.0));

    // --- Engineer: master of machines, structures and long reach — bungles a fight ---
    public static final PlayerClass ENGINEER = add("engineer", Items.REPEATER, 0xFFD2703A, 0xFF3A1C0E,
            ChatFormatting.DARK_RED, costs(FIGHTING, DEFENSE),
            flat(Attributes.BLOCK_INTERACTION_RANGE, 2.0),
            percent(Attributes.BLOCK_BREAK_SPEED, 0.10),
            flat(Attributes.MINING_EFFICIENCY, 1.0),
            nerfFlat(Attributes.ATTACK_DAMAGE, -1.0));

    // --- Farmer: the steady homesteader — rugged and lucky, but out of practice fighting ---
    public static final PlayerClass FARMER = add("farmer", Items.IRON_HOE, 0xFFD8C24A, 0xFF3D3512,
            ChatFormatting.YELLOW, costs(FIGHTING, MINING),
            flat(Attributes.MAX_HEALTH, 6.0),
            flat(Attributes.LUCK, 1.0),
            flat(Attributes.BLOCK_INTERACTION_RANGE, 1.0),
            nerfPercent(Attributes.ATTACK_SPEED, -0.15));

    // --- Miner: deep-delver — quick at breaking blocks, but slower on foot ---
    public static final PlayerClass MINER = add("miner", Items.IRON_PICKAXE, 0xFF4FA0A8, 0xFF12333A,
            ChatFormatting.DARK_AQUA, costs(FIGHTING, OTHER),
            flat(Attributes.MINING_EFFICIENCY, 2.0),
            percent(Attributes.BLOCK_BREAK_SPEED, 0.15),
            flat(Attributes.ARMOR, 2.0),
            flat(Attributes.LUCK, 1.0),
            nerfPercent(Attributes.MOVEMENT_SPEED, -0.10));

    // --- Alchemist: dabbler in volatile brews — resistant to fire, but physically slight ---
    public static final PlayerClass ALCHEMIST = add("alchemist", Items.BREWING_STAND, 0xFFC964B0, 0xFF3A1633,
            ChatFormatting.LIGHT_PURPLE, costs(MINING, DEFENSE),
            flat(Attributes.MAX_ABSORPTION, 4.0),
            flat(Attributes.LUCK, 2.0),
            percent(Attributes.BURNING_TIME, -0.25),
            nerfFlat(Attributes.MAX_HEALTH, -2.0));

    // --- Civilian: the unassuming everyman — no passives and no cost penalties ---
    public static final PlayerClass CIVILIAN = add("civilian", Items.BREAD, 0xFFB8B0A4, 0xFF2E2A26,
            ChatFormatting.GRAY, Map.of());

    private PlayerClasses() {}

    /**
     * Each area gets PENALTY, e.g. costs(MINING, OTHER) gives {mining=2, other=2}. Passing the
     * same area twice makes Map.of throw IllegalArgumentException.
     */
    private static Map<String, Integer> costs(String first, String second) {
        return Map.of(first, PENALTY, second, PENALTY);
    }

    private static PlayerClass.Passive flat(Holder<Attribute> attr, double amount) {
        return new PlayerClass.Passive(attr, amount, AttributeModifier.Operation.ADD_VALUE, false);
    }

    /**
     * The fraction is taken of the base value, e.g. 0.10 is +10% of base, shown as "+10%" on the
     * picker.
     */
    private static PlayerClass.Passive percent(Holder<Attribute> attr, double fraction) {
        return new PlayerClass.Passive(attr, fraction, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, false);
    }

    /**
     * The nerf builders differ from flat/percent only by the drawback flag. The sign of the amount
     * is what lowers the stat; the flag only decides whether it is listed under perks or nerfs.
     */
    private static PlayerClass.Passive nerfFlat(Holder<Attribute> attr, double amount) {
        return new PlayerClass.Passive(attr, amount, AttributeModifier.Operation.ADD_VALUE, true);
    }

    private static PlayerClass.Passive nerfPercent(Holder<Attribute> attr, double fraction) {
        return new PlayerClass.Passive(attr, fraction, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, true);
    }

    private static PlayerClass add(String id, Item icon, int accent, int fill,
                                   ChatFormatting text, Map<String, Integer> costs,
                                   PlayerClass.Passive... passives) {
        // List.of and Map.copyOf produce immutable collections and reject null elements, keys and
        // values. A class with no passives gets an empty list.
        PlayerClass c = new PlayerClass(id, icon, accent, fill, text, List.of(passives), Map.copyOf(costs));
        // The roster's order is declaration order. all(), ids() and the picker's row indices all
        // follow it.
        ALL.add(c);
        BY_ID.put(id, c);
        return c;
    }

    public static List<PlayerClass> all() {
        // Returns a new immutable copy on each call; the picker calls this every frame.
        return List.copyOf(ALL);
    }

    public static PlayerClass byId(String id) {
        // Returns null for an unknown id.
        return BY_ID.get(id);
    }

    public static boolean exists(String id) {
        return BY_ID.containsKey(id);
    }

    public static List<String> ids() {
        // Ids come in insertion order, the same order as all().
        return List.copyOf(BY_ID.keySet());
    }
}
