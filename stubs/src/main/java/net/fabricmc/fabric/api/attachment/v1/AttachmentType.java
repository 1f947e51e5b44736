// Stand-in for Fabric API's AttachmentType (the host); see README.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/**
 * A kind of data that a player can carry, as the builder set it up: a null codec means not
 * saved, a null stream codec means not synced.
 */
public record AttachmentType<A>(
        Identifier identifier,
        Supplier<A> initializer,
        Codec<A> persistenceCodec,
        boolean copyOnDeath,
        StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec,
        AttachmentSyncPredicate syncPredicate) {}
