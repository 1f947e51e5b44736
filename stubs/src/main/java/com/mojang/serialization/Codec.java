// Stand-in for DataFixerUpper's Codec (the host); see README.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** Encodes a value to a JSON tree and back. */
public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public JsonElement encode(String value) {
            return new JsonPrimitive(value);
        }

        @Override
        public String decode(JsonElement json) {
            if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException("Not a string: " + json);
            }
            return json.getAsString();
        }
    };

    JsonElement encode(A value);

    A decode(JsonElement json);

    /** A field of a JSON object; a missing field decodes as {@code defaultValue}. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, defaultValue);
    }
}
