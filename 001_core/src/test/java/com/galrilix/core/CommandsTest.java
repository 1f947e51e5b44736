/*
 * Drives the /class commands through Play.type, which returns what each batch printed, and
 * compares that output with class ids and levels read back from the server. Covers the summary,
 * the roster list, the select cost rule, operator-only set and clear, and tab completion.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The /class commands, typed in chat as a player does. */
class CommandsTest {
    private Play play;

    @BeforeEach
    void start(@TempDir Path world) {
        play = new Play(world);
    }

    @Test
    void summaryWithAndWithoutAClass() {
        assertEquals("[Player] Your class\n[Player] You have no class yet. Pick one with /class select <class>.\n",
                play.type("/class"));
        play.type("/class select miner");
        assertEquals("""
                [Player] Your class
                [Player] Class: Miner
                [Player] A deep-delver: quick at breaking blocks, but slower on foot.
                [Player] Changing class costs 30 levels.
                """, play.type("/class"));
    }

    @Test
    void listShowsTheRosterInOrder() {
        String list = play.type("/class list");
        String[] lines = list.split("\n");
        // One heading line plus nine classes makes ten; the loop then checks the order by each
        // line's name prefix.
        assertEquals(10, lines.length, list);
        assertEquals("[Player] Classes", lines[0]);
        String[] names = {"Warrior", "Rogue", "Ranger", "Mage", "Engineer", "Farmer", "Miner", "Alchemist", "Civilian"};
        for (int i = 0; i < names.length; i++) assertTrue(lines[i + 1].startsWith("[Player] " + names[i] + " - "), lines[i + 1]);
    }

    @Test
    void selectIsFreeFirstThenCostsThirtyLevels() {
        play.type("/xp set @s 5 levels");
        // The first pick is free, so the 5 levels stay.
        assertEquals("[Player] You are now a Warrior.\n", play.type("/class select warrior"));
        assertEquals(5, play.player.experienceLevel);

        play.type("/xp set @s 29 levels");
        // 29 is one short of the cost; the refused change keeps both class and level.
        assertEquals("[Player] Changing class costs 30 levels; you have 29.\n", play.type("/class select rogue"));
        assertEquals("warrior", play.classOf("Player"));
        assertEquals(29, play.player.experienceLevel);

        // Neither failure charges anything, so the level is still 29.
        assertEquals("[Player] You are already a Warrior.\n[Player] Unknown class: paladin\n",
                play.type("/class select warrior", "/class select paladin"));
        assertEquals(29, play.player.experienceLevel);

        play.type("/xp add @s 1 levels");
        // The added level makes exactly 30, all of which the change takes, leaving 0.
        assertEquals("[Player] You changed from Warrior to Rogue for 30 levels.\n", play.type("/class select rogue"));
        assertEquals("rogue", play.classOf("Player"));
        assertEquals(0, play.player.experienceLevel);

        // A cleared player picks again for free.
        play.type("/class clear @s");
        assertEquals("[Player] You are now a Mage.\n", play.type("/class select mage"));
    }

    @Test
    void setAndClearAreForOperatorsAndFree() {
        play.type("join Alex", "join Sam");
        // For Alex these subcommands do not exist, so each refused line prints the unknown-command
        // error and Sam's class stays empty.
        String refused = play.type("as Alex /class set @a mage", "as Alex /class clear Sam");
        assertEquals(2, refused.lines().filter(l -> l.startsWith("[Alex] Unknown or incomplete command")).count(), refused);
        assertEquals("", play.classOf("Sam"));

        play.type("/class select warrior");
        // An unknown id fails before any target changes, even the Player who holds Warrior.
        assertEquals("[Player] Unknown class: paladin\n", play.type("/class set @a paladin"));
        assertEquals("warrior", play.classOf("Player"));
        assertEquals("", play.classOf("Alex"));

        // Free and ungated: the Player swaps class at level 0. Counted targets include one who had it.
        play.type("as Alex /class select mage");
        // @a matches all three players, and the count includes Alex, who was already a Mage.
        assertTrue(play.type("/class set @a mage").contains("[Player] Set the class Mage on 3 player(s)"));
        assertEquals("mage", play.classOf("Player"));
        assertEquals("mage", play.classOf("Sam"));
        // Still 0: set neither requires nor takes levels.
        assertEquals(0, play.player.experienceLevel);

        assertTrue(play.type("/class clear Alex").contains("[Player] Cleared the class of 1 player(s)"));
        assertEquals("", play.classOf("Alex"));
        assertEquals("mage", play.classOf("Player"));
        // A name that matches no one gives an error and clears nothing.
        assertEquals("[Player] No player was found\n", play.type("/class clear Nobody"));
    }

    @Test
    void completesClassIds() {
        // Suggestions keep roster order, so rogue comes before ranger and mage before miner.
        assertEquals("Completions: rogue, ranger\n", play.type("complete /class select r"));
        assertEquals("Completions: mage, miner\n", play.type("complete /class set @a m"));
        assertEquals("Completions: select, set\n", play.type("complete /class se"));
    }
}
