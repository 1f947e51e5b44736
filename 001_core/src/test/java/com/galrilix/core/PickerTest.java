/*
 * Checks the class picker on the client: when it opens after joining, that esc cannot close it
 * while the player has no class, that a click picks a class through the server, and what its
 * detail pane draws. Rows are hit by y, with row n spanning 35 + 20(n-1) to 35 + 20n.
 */
package com.galrilix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrilix.core.client.ClassSelectScreen;
import com.galrilix.core.data.ClassAttachments;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The class picker, as the client opens, draws and clicks it. Rows start at y 35, 20 pixels apart. */
class PickerTest {
    @Test
    void opensForAPlayerWithNoClassAndClosesOnceOneIsChosen(@TempDir Path world) {
        Play play = new Play(world);
        // The picker is still shut after 39 ticks and open after one more, so it waits 40 ticks.
        play.game.tick(39);
        assertNull(play.game.client().screen);
        play.game.tick();
        assertTrue(play.game.client().screen instanceof ClassSelectScreen);

        play.type("esc");
        assertNotNull(play.game.client().screen);

        // y 40 lies in the first row, 35 to 55, which is Warrior.
        String chosen = play.type("click 40 40");
        assertTrue(chosen.contains("[Player] You are now a Warrior."), chosen);
        assertEquals("warrior", ClassAttachments.get(play.game.client().player).classId());
        // The class has already reached the client; one more tick closes the picker.
        play.game.tick();
        assertNull(play.game.client().screen);
    }

    @Test
    void reopensOnceAScreenThatReplacedItCloses(@TempDir Path world) {
        Play play = new Play(world);
        play.game.tick(40);
        // A screen shown over the picker is left alone on later ticks; the picker comes back only
        // once that screen is closed with esc.
        play.game.client().setScreenAndShow(new Screen(Component.literal("You Died!")) {
            @Override
            protected void init() {}
        });
        play.game.tick();
        assertFalse(play.game.client().screen instanceof ClassSelectScreen);

        play.type("esc");
        assertTrue(play.game.client().screen instanceof ClassSelectScreen);
    }

    @Test
    void doesNotOpenForAPlayerWithAClass(@TempDir Path world) {
        Play play = new Play(world);
        play.type("/class select ranger");
        play.game.tick(60);
        assertNull(play.game.client().screen);
    }

    @Test
    void detailPaneShowsPerksDrawbacksAndCosts(@TempDir Path world) {
        Play play = new Play(world);
        play.game.tick(40);
        List<String> warrior = texts(play, "screen 40 40");
        assertTrue(warrior.containsAll(List.of("Perks", " +2 Attack Damage", " +4 Max Health", " +0.1 Knockback Resistance",
                "Drawbacks", " -10% Speed", "Costs", " Mining costs x2", " Other costs x2")), warrior.toString());

        // y 60 is row two, Rogue, and the missing Warrior line shows that the pane replaces its
        // text rather than adding to it.
        List<String> rogue = texts(play, "screen 40 60");
        assertTrue(rogue.containsAll(List.of(" +15% Attack Speed", " -4 Max Health", " Defense costs x2")), rogue.toString());
        assertFalse(rogue.contains(" +2 Attack Damage"));

        // y 200 falls in row nine, 195 to 215, which is Civilian, last in the roster.
        List<String> civilian = texts(play, "screen 40 200");
        assertTrue(civilian.contains("No cost penalties"), civilian.toString());
        assertFalse(civilian.contains("Perks") || civilian.contains("Drawbacks"));
    }

    /**
     * Types the line, draws one frame and keeps only that frame's text draws, in the order drawn.
     */
    private static List<String> texts(Play play, String line) {
        play.type(line);
        GuiGraphicsExtractor frame = play.game.draw();
        return frame.drawn().stream().filter(d -> d.kind().equals("text")).map(GuiGraphicsExtractor.Drawn::what).toList();
    }
}
