package com.galrilix.core.server;

import com.galrilix.core.data.ClassAttachments;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

/** Lifecycle hooks that keep a player's class intact across respawn, death-copy, and re-join. */
public final class ClassLifecycle {
    private ClassLifecycle() {}

    /**
     * Call once; repeated calls register duplicate listeners.
     */
    public static void register() {
        // Carry the chosen class over to the new player entity when it is copied from the old one.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
                ClassAttachments.set(newPlayer, ClassAttachments.get(oldPlayer)));

        // COPY_FROM has already run here, so the new entity holds the class before its effects are
        // reapplied.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> ClassEffects.reapply(newPlayer));
        ServerPlayerEvents.JOIN.register(ClassEffects::reapply);
    }
}
