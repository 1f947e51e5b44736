// Stand-in for Fabric API's AttachmentSyncPredicate (the host); see README.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Which players receive an attachment that {@code target} carries. */
@FunctionalInterface
public interface AttachmentSyncPredicate {
    boolean test(Player target, ServerPlayer receiver);

    /** Synced to the player it belongs to, alone. */
    static AttachmentSyncPredicate targetOnly() {
        return (target, receiver) -> target == receiver;
    }
}
