/*
 * Gson adapter for Long that maps JSON null to 0 in both directions and also accepts numbers sent
 * as quoted strings.
 */
package com.melbeza.steel.libutils.net;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class LongAdapter extends TypeAdapter<Long> {
    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            // Writes 0 rather than JSON null, so a null field serializes as a number.
            out.value(0L);
        } else {
            out.value(value);
        }
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return 0L;
            case STRING:
                try {
                    // A quoted value such as "123" parses; "1.5" or an empty string throws
                    // NumberFormatException, rewrapped so Gson reports a syntax error.
                    return Long.valueOf(in.nextString());
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            default:
                try {
                    // Covers NUMBER; boolean, array or object tokens make nextLong throw
                    // IllegalStateException, which passes through uncaught.
                    return in.nextLong();
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
        }
    }
}
