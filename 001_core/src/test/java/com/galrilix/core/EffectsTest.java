/*
 * Checks the class passives through the player's attribute values: they are applied on a pick,
 * replaced on a swap, and removed on clear.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A class's passives, read back from the player's attributes. */
class EffectsTest {
    @Test
    void passivesApplyAndASwapRemovesTheOldOnes(@TempDir Path world) {
        Play play = new Play(world);
        play.type("/class select warrior");
        // From vanilla 20 health, 1 attack, 0 armor and 0.1 speed, Warrior gives 24, 3, 2 and 0.09
        // (speed -10%); health stays 20, so raising the maximum does not heal.
        assertEquals(24.0, play.player.getAttributeValue(Attributes.MAX_HEALTH), 1e-9);
        assertEquals(3.0, play.player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
        assertEquals(2.0, play.player.getAttributeValue(Attributes.ARMOR), 1e-9);
        assertEquals(0.09, play.player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(20.0f, play.player.getHealth());

        // Rogue: the Warrior's modifiers go, and health is clamped to the lower maximum.
        play.type("/xp set @s 30 levels", "/class select rogue");
        assertEquals(16.0, play.player.getAttributeValue(Attributes.MAX_HEALTH), 1e-9);
        assertEquals(1.0, play.player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
        assertEquals(0.0, play.player.getAttributeValue(Attributes.ARMOR), 1e-9);
        // Rogue's 16 is 20 - 4, 0.11 is speed +10%, and 4.6 is the vanilla attack speed of 4.0
        // plus 15%.
        assertEquals(0.11, play.player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(4.6, play.player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
        assertEquals(16.0f, play.player.getHealth());

        // Setting the same class again changes nothing; clearing restores vanilla values.
        play.type("/class set @s rogue", "/class clear @s");
        assertEquals(20.0, play.player.getAttributeValue(Attributes.MAX_HEALTH), 1e-9);
        assertEquals(0.1, play.player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(4.0, play.player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
    }
}
