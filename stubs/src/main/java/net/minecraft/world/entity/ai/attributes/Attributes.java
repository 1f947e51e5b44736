// Stand-in for Minecraft's Attributes (the host); see README.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;

/** A player's attributes, with the player's base values and ranges. */
public final class Attributes {
    /**
     * Minecraft's Attributes has no such list; only these sixteen exist here, a subset of the
     * game's attributes.
     */
    private static final List<Holder<Attribute>> ALL = new ArrayList<>();

    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20, 1, 1024);
    /**
     * Defaults here are the player's bases; Minecraft's own defaults for attack damage and
     * movement speed are 2 and 0.7.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 1, 0, 2048);
    public static final Holder<Attribute> ARMOR = register("armor", 0, 0, 30);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0, 0, 1);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.1, 0, 1024);
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4, 0, 1024);
    public static final Holder<Attribute> SNEAKING_SPEED = register("sneaking_speed", 0.3, 0, 1);
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = register("safe_fall_distance", 3, -1024, 1024);
    public static final Holder<Attribute> LUCK = register("luck", 0, -1024, 1024);
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("entity_interaction_range", 3, 0, 64);
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("block_interaction_range", 4.5, 0, 64);
    public static final Holder<Attribute> STEP_HEIGHT = register("step_height", 0.6, 0, 10);
    public static final Holder<Attribute> MAX_ABSORPTION = register("max_absorption", 0, 0, 2048);
    public static final Holder<Attribute> BURNING_TIME = register("burning_time", 1, 0, 1024);
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = register("block_break_speed", 1, 0, 1024);
    public static final Holder<Attribute> MINING_EFFICIENCY = register("mining_efficiency", 0, 0, 1024);

    private Attributes() {}

    private static Holder<Attribute> register(String name, double base, double min, double max) {
        Holder<Attribute> holder = Holder.direct("minecraft:" + name, new Attribute(base, min, max));
        ALL.add(holder);
        return holder;
    }

    /** Every attribute a player has, in the order above. */
    public static List<Holder<Attribute>> all() {
        return List.copyOf(ALL);
    }
}
