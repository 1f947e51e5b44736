package com.galrilix.core.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galrilix.core.classes.PlayerClass;
import com.galrilix.core.classes.PlayerClasses;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * What a player has joined. Empty string means "no class chosen yet" — being classless
 * is allowed (and the default).
 */
public record ClassData(String classId) {

    /**
     * Bounds the id on the wire. This codec and SelectClass.CODEC both use it, so both directions
     * reject any id longer than 64.
     */
    public static final int MAX_ID_LENGTH = 64;
    public static final ClassData NONE = new ClassData("");

    /**
     * A save with no "class" field decodes as the empty id, meaning no class chosen.
     */
    public static final MapCodec<ClassData> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(Codec.STRING.optionalFieldOf("class", "").forGetter(ClassData::classId))
            .apply(instance, ClassData::new));
    /** Persisted like its map codec. */
    public static final Codec<ClassData> CODEC = MAP_CODEC.codec();

    public static final StreamCodec<RegistryFriendlyByteBuf, ClassData> STREAM_CODEC = StreamCodec.of(
            (buf, data) -> buf.writeUtf(data.classId(), MAX_ID_LENGTH),
            buf -> new ClassData(buf.readUtf(MAX_ID_LENGTH)));

    /** Collapses null and unknown ids to the empty id. */
    public ClassData {
        // This runs on every decode as well. An id that no longer exists loads as classless
        // instead of failing.
        if (classId == null || !PlayerClasses.exists(classId)) {
            classId = "";
        }
    }

    public static ClassData of(PlayerClass playerClass) {
        return playerClass == null ? NONE : new ClassData(playerClass.id());
    }

    public boolean hasClass() {
        return !classId.isEmpty();
    }

    /** Resolved class for {@link #classId}. */
    public PlayerClass playerClass() {
        return PlayerClasses.byId(classId);
    }

    public boolean is(PlayerClass playerClass) {
        return playerClass != null && playerClass.id().equals(classId);
    }
}
