/*
 * Defines an event carrying a server player with their old and new class; its array-backed invoker
 * passes the same three arguments to every registered listener, one after another.
 */
package com.galrilix.core.classes;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerPlayer;

/**
 * Class lifecycle events; listeners are notified when a player's class changes.
 */
public final class ClassEvents {
    private ClassEvents() {}

    @FunctionalInterface
    public interface Changed {
        void onClassChanged(ServerPlayer player, PlayerClass oldClass, PlayerClass newClass);
    }

    public static final Event<Changed> CHANGED = EventFactory.createArrayBacked(Changed.class, callbacks -> (player, oldClass, newClass) -> {
        for (Changed callback : callbacks) callback.onClassChanged(player, oldClass, newClass);
    });
}
