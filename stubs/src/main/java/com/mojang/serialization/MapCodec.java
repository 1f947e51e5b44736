// Stand-in for DataFixerUpper's MapCodec (the host); see README.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** One named field of a JSON object. */
public record MapCodec<A>(String name, Codec<A> codec, A defaultValue) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public A decode(JsonObject json) {
        return json.has(name) ? codec.decode(json.get(name)) : defaultValue;
    }

    public void encode(A value, JsonObject json) {
        json.add(name, codec.encode(value));
    }
}
