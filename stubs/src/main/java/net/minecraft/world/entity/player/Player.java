// Stand-in for Minecraft's Player (the host); see README.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** A player: name, level, health, attributes and attached data. A new one starts at full health. */
public abstract class Player {
    public int experienceLevel;

    private final String name;
    private float health;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<AttachmentType<?>, Object> attached = new HashMap<>();

    protected Player(String name) {
        this.name = name;
        for (Holder<Attribute> attribute : Attributes.all()) attributes.put(attribute, new AttributeInstance(attribute));
        this.health = getMaxHealth();
    }

    public String getScoreboardName() {
        return name;
    }

    /** Never below 0. */
    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    /** The value, or null when none is set. */
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attached.get(type);
    }

    /** Stores {@code value} (null removes it) and returns the previous value. */
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attached.remove(type) : attached.put(type, value));
    }
}
