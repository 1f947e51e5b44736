// Stand-in for Minecraft's AttributeInstance (the host); see README.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

/** One player's attribute: a base value and the modifiers on it. */
public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
    }

    /** (base + the added values) x (1 + the added fractions of base), clamped to the attribute's range. */
    public double getValue() {
        double base = attribute.value().defaultValue();
        double added = 0;
        double fraction = 0;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) added += modifier.amount();
            else fraction += modifier.amount();
        }
        return attribute.value().sanitizeValue((base + added) * (1 + fraction));
    }

    /** Throws when a modifier with the same id is already there. */
    public void addPermanentModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.id());
        }
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }
}
