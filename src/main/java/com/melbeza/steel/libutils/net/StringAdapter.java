/*
 * Gson adapter for String that turns JSON null into an empty string and accepts numbers and
 * booleans as their text.
 */
package com.melbeza.steel.libutils.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class StringAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            // A null field is written as "" rather than JSON null.
            out.value("");
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return "";
            case STRING:
                return in.nextString();
            case NUMBER:
                // For a number token nextString returns its literal text, so 1.50 stays "1.50"
                // instead of being reparsed.
                return in.nextString();
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            default:
                // Objects and arrays are rejected with an exception.
                throw new IllegalStateException("Expected STRING but was " + token);
        }
    }
}
