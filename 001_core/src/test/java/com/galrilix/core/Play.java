package com.galrilix.core;

import com.galrilix.core.data.ClassAttachments;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import standin.Game;

/** A game on a world folder, played as the README's start does, with what it prints kept. */
final class Play {
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    static {
        PrintStream console = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                PRINTED.write(b);
                console.write(b);
            }
        }, true, StandardCharsets.UTF_8));
    }

    final Game game;
    final ServerPlayer player;

    /** Starts the game and joins "Player" (an operator, with a client) on {@code world}. */
    Play(Path world) {
        game = new Game(world);
        // The client sits in the menus for a tick before it joins, as it does after a quit.
        game.client().tick();
        player = game.join("Player", true);
    }

    /** Everything the JVM has printed so far. */
    static String printed() {
        return PRINTED.toString(StandardCharsets.UTF_8);
    }

    /** Types each line, then ticks once; returns what that printed. */
    String type(String... lines) {
        int from = PRINTED.size();
        for (String line : lines) game.type(line);
        game.tick();
        return printed().substring(from);
    }

    /** The class id held by the server's player of that name, "" for none. */
    String classOf(String name) {
        return ClassAttachments.get(game.server().getPlayers().stream()
                .filter(p -> p.getScoreboardName().equals(name)).findFirst().orElseThrow()).classId();
    }
}
