package com.galrilix.core.server;

import com.galrilix.core.classes.ClassEvents;
import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;
import com.galrilix.core.data.ClassAttachments;
import com.galrilix.core.data.ClassData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * The server-side brain of class choice: validates picks, charges the switch cost,
 * persists, reapplies class effects, and fans out the {@link ClassEvents} hooks.
 */
public final class ClassService {

    /** Levels charged when switching an existing class. */
    public static final int SWITCH_COST_LEVELS = 30;

    private ClassService() {}

    /**
     * A player picked {@code classId}. Unknown ids and ids the
     * player already has are rejected with feedback.
     *
     * @return {@code true} if the class was (re)assigned
     */
    public static boolean select(ServerPlayer player, String classId) {
        // An unknown id is rejected before the player's data is read.
        PlayerClass target = PlayerClasses.byId(classId);
        if (target == null) {
            player.sendSystemMessage(Component.translatable("message.galrilix.class.unknown", classId)
                    .withStyle(ChatFormatting.RED));
            return false;
        }

        ClassData current = ClassAttachments.get(player);
        if (current.is(target)) {
            player.sendSystemMessage(Component.translatable("message.galrilix.class.already", target.displayName())
                    .withStyle(ChatFormatting.RED));
            return false;
        }

        // The first pick skips the level check entirely.
        if (!current.hasClass()) {
            // First choice: free.
            apply(player, null, target);
            player.sendSystemMessage(Component.translatable("message.galrilix.class.selected", target.displayName())
                    .withStyle(ChatFormatting.YELLOW));
            return true;
        }

        // Exactly 30 levels is enough. For example, 45 levels become 15, and 29 levels are refused
        // with nothing charged.
        if (player.experienceLevel < SWITCH_COST_LEVELS) {
            player.sendSystemMessage(Component.translatable(
                            "message.galrilix.class.swap_cost", SWITCH_COST_LEVELS, player.experienceLevel)
                    .withStyle(ChatFormatting.RED));
            return false;
        }

        // This is read before apply overwrites the attachment, so the message and the CHANGED
        // event get the old class.
        PlayerClass previous = current.playerClass();
        // Levels are taken before the class changes. If the player cannot afford the switch, this
        // point is never reached.
        player.giveExperienceLevels(-SWITCH_COST_LEVELS);
        apply(player, previous, target);
        player.sendSystemMessage(Component.translatable(
                        "message.galrilix.class.changed", previous.displayName(), target.displayName(), SWITCH_COST_LEVELS)
                .withStyle(ChatFormatting.YELLOW));
        return true;
    }

    /**
     * Operator override ({@code /class set}): sets or clears (null) WITHOUT charging.
     *
     * @return {@code true} if the class actually changed
     */
    public static boolean set(ServerPlayer player, PlayerClass target) {
        ClassData current = ClassAttachments.get(player);
        // is(null) is always false, so a null target is checked apart: clearing a classless
        // player changes nothing.
        if (current.is(target) || (target == null && !current.hasClass())) {
            return false; // already set
        }
        apply(player, current.playerClass(), target);
        return true;
    }

    /** Operator clear: removes the player's class if they have one. */
    public static void clear(ServerPlayer player) {
        ClassData current = ClassAttachments.get(player);
        // This guard means clearing a classless player fires no CHANGED event.
        if (!current.hasClass()) {
            return;
        }
        apply(player, current.playerClass(), null);
    }

    private static void apply(ServerPlayer player, PlayerClass previous,
                              PlayerClass target) {
        // The data is stored first, so effects and listeners run after the attachment already
        // holds the target. ClassData.of(null) stores NONE.
        ClassAttachments.set(player, ClassData.of(target));
        ClassEffects.reapply(player);
        ClassEvents.CHANGED.invoker().onClassChanged(player, previous, target);
    }
}
