/*
 * Gson adapter that reads booleans leniently from JSON booleans, numbers, strings or null and
 * writes a null Boolean as false.
 */
package com.melbeza.steel.libutils.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class BooleanAdapter extends TypeAdapter<Boolean> {
    @Override public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.value(false);
        } else {
            out.value(value);
        }
    }

    @Override public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any nonzero integer is true and 0 is false; a fractional number makes nextInt
                // throw.
                return in.nextInt() != 0;
            case STRING:
                // Only "true" in any letter case gives true, so "1" or "yes" read as false.
                return Boolean.parseBoolean(in.nextString());
            case NULL:
                in.nextNull();
                // The null token must be consumed before returning, or the reader would stay
                // positioned on it.
                return false;
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }
}
