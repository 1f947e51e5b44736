/*
 * Checks that addon_b's listener sees exactly one CHANGED event per real class change.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ClassEvents.CHANGED, as addon_b's listener sees it. */
class ClassEventsTest {
    @Test
    void changedFiresOnEachChangeAndOnlyThen(@TempDir Path world) {
        Play play = new Play(world);
        // CHANGES outlives each game, so it is emptied first.
        TestAddons.CHANGES.clear();
        // Only four of the nine lines change a class; the repeat select, the xp line, the unknown
        // id, setting the held class and the second clear fire nothing.
        play.type("/class select warrior", "/class select warrior", "/xp set @s 30 levels", "/class select rogue",
                "/class select bogus", "/class set @s rogue", "/class set @s mage", "/class clear @s", "/class clear @s");
        assertEquals(List.of("Player: none -> warrior", "Player: warrior -> rogue", "Player: rogue -> mage",
                "Player: mage -> none"), TestAddons.CHANGES);
    }
}
