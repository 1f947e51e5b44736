// Stand-in for DataFixerUpper's RecordCodecBuilder (the host); see README.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** A field of a record and how to read it from the record: the one-field group that the mod uses. */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    /** A codec for a JSON object with the record's field. */
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F1> Group1<O, F1> group(RecordCodecBuilder<O, F1> field) {
            return new Group1<>(field);
        }
    }

    public record Group1<O, F1>(RecordCodecBuilder<O, F1> field) {
        public Codec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new Codec<>() {
                @Override
                public JsonElement encode(O value) {
                    JsonObject json = new JsonObject();
                    field.field().encode(field.getter().apply(value), json);
                    return json;
                }

                @Override
                public O decode(JsonElement json) {
                    if (json == null || !json.isJsonObject()) throw new IllegalArgumentException("Not an object: " + json);
                    return constructor.apply(field.field().decode(json.getAsJsonObject()));
                }
            };
        }
    }
}
