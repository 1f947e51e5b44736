package com.galrilix.core.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * The class a player currently holds.
 *
 * <p>The record named {@link #NONE} carries an empty id rather than {@code null}.
 * It stores only an id, never a {@link PlayerClass} object, so a class that is no
 * longer registered simply stops resolving and the player falls back to no class.
 */
public record ClassData(String classId) {

	/** Matches the wire cap used by {@link #STREAM_CODEC} and {@code ClassPayloads}. */
	public static final int MAX_ID_LENGTH = 64;

	/**
	 * Goes through the constructor like any other id, and ends up with an empty id either way.
	 */
	public static final ClassData NONE = new ClassData("");

	/**
	 * A missing field decodes as "", which the constructor turns into no class.
	 */
	public static final Codec<ClassData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			// Optional, so data without a class loads cleanly.
			// The id is validated by the constructor below.
			Codec.STRING.optionalFieldOf("class", "").forGetter(ClassData::classId)
	).apply(instance, ClassData::new));

	/**
	 * Synced to the target client only, via the {@code targetOnly()} predicate on the
	 * attachment. The read is bounded to {@link #MAX_ID_LENGTH}.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ClassData> STREAM_CODEC = StreamCodec.of(
			(buf, data) -> buf.writeUtf(data.classId(), MAX_ID_LENGTH),
			buf -> new ClassData(buf.readUtf(MAX_ID_LENGTH))
	);

	/**
	 * Every path (CODEC load, STREAM_CODEC read, of()) passes through here. A saved or received id
	 * that is no longer registered becomes "", and classId is never null afterwards.
	 */
	public ClassData {
		// Sanitize here so that an unknown id always reads as no class.
		if (classId == null || !PlayerClasses.exists(classId)) classId = "";
	}

	/**
	 * of(null) gives NONE; this is how clearing stores "no class".
	 */
	public static ClassData of(PlayerClass playerClass) {
		return playerClass == null ? NONE : new ClassData(playerClass.id());
	}

	public boolean hasClass() {
		return !classId.isEmpty();
	}

	/** The resolved profile, or null when the player has no class. */
	public PlayerClass playerClass() {
		return PlayerClasses.byId(classId);
	}

	public boolean is(PlayerClass playerClass) {
		return playerClass != null && playerClass.id().equals(classId);
	}
}
