/*
 * Checks the in-game self-test: it runs once after join, passes, and puts back the player's level
 * and class.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The in-game self-test, armed by galrilix.selftest=true (its own surefire run). */
class SelfTestTest {
    @Test
    void runsOnceAfterJoiningAndPasses(@TempDir Path world) {
        Play play = new Play(world);
        // Farmer is the first pick and so is free; level 12 and farmer are what the restore line
        // must report.
        play.type("/xp set @s 12 levels", "/class select farmer");
        String log = play.type();
        // With the tick above, 41 ticks in all give the self-test time to finish.
        for (int tick = 0; tick < 40; tick++) log += play.type();
        assertTrue(log.contains("[selftest] 8 of 8 checks passed"), log);
        assertTrue(log.contains("[selftest] COMPLETE\n"), log);
        assertTrue(log.contains("[selftest] restored player state: level=12, class='farmer'"), log);
        assertFalse(play.type().contains("[selftest]"));
    }
}
