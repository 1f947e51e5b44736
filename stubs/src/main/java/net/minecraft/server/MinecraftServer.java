// Stand-in for Minecraft's MinecraftServer (the host); see README.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

/** The integrated server: its players, its commands, and the tasks queued for its next tick. */
public class MinecraftServer {
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands = new Commands();

    public Commands getCommands() {
        return commands;
    }

    /** The joined players, in join order. */
    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** Runs {@code task} on the server thread, in the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: the queued tasks, then END_SERVER_TICK. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
