/*
 * Checks that the class and its attribute effects come back after death and after a quit and
 * restart on the same world folder. Also checks that a saved id missing from the roster loads as
 * no class.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.galrilix.core.data.ClassAttachments;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The class across death, and across quitting and starting the world again. */
class PersistenceTest {
    @Test
    void classAndEffectsSurviveDeath(@TempDir Path world) {
        Play play = new Play(world);
        play.type("/class select rogue", "die");
        // The player is looked up again after death, not taken from play.player, so the asserts
        // read the object the server now holds.
        ServerPlayer respawned = play.game.server().getPlayers().get(0);
        assertEquals("rogue", ClassAttachments.get(respawned).classId());
        assertEquals(16.0, respawned.getAttributeValue(Attributes.MAX_HEALTH), 1e-9);
        assertEquals(16.0f, respawned.getHealth());
        assertEquals("rogue", ClassAttachments.get(play.game.client().player).classId());
    }

    @Test
    void classIsBackAfterQuitAndRestart(@TempDir Path world) {
        new Play(world).type("/class select mage", "quit");
        Play again = new Play(world);
        assertEquals("mage", again.classOf("Player"));
        // Vanilla max absorption is 0, so 4 shows that the Mage effects are reapplied on load, not
        // only the id.
        assertEquals(4.0, again.player.getAttributeValue(Attributes.MAX_ABSORPTION), 1e-9);
        // Synced to the client, so the picker stays shut.
        again.game.tick(60);
        assertNull(again.game.client().screen);
    }

    @Test
    void aSavedClassNoLongerInTheRosterLoadsAsNone(@TempDir Path world) throws Exception {
        Files.createDirectories(world.resolve("playerdata"));
        Files.writeString(world.resolve("playerdata/Player.json"),
                "{\"level\":7,\"attachments\":{\"galrilix:class\":{\"class\":\"paladin\"}}}");
        Play play = new Play(world);
        // The unknown id is dropped, yet level 7 from the same file loads, and the next select is
        // free as for a new player.
        assertEquals("", play.classOf("Player"));
        assertEquals(7, play.player.experienceLevel);
        assertEquals("[Player] You are now a Warrior.\n", play.type("/class select warrior"));
    }
}
