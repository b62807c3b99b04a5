/*
 * Hands out lazily created, process-wide Gson instances and supplies numeric type adapters that
 * read an empty or "null" JSON string as zero. Each getter uses double-checked locking on the
 * SystemUtils class monitor, so all three share one lock. getGson and getInstance both return the
 * plain instance. None of the builders here registers the adapters, so they apply only where a
 * caller registers them.
 */
package com.melbeza.steel.libutils.utils;

import java.lang.reflect.Type;

public class GsonUtils {

    private static com.google.gson.Gson plainGson;
    private static com.google.gson.Gson serializeNullsGson;
    private static com.google.gson.Gson adapterGson;

    /**
     * Builds a Gson whose only customisation is a FieldMarkerExclusion strategy, which decides
     * which fields or classes are skipped in both serialization and deserialization.
     */
    public static com.google.gson.Gson getAdapterGson() {
        if (adapterGson == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building and publishing an instance.
            synchronized (SystemUtils.class) {
                if (adapterGson == null) {
                    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                    adapterGson = gsonBuilder.setExclusionStrategies(new com.google.gson.ExclusionStrategy[]{new FieldMarkerExclusion()})
                            .create();
                }
            }
        }
        return adapterGson;
    }


    /**
     * Unlike the plain instance, this one writes fields holding null as explicit JSON nulls
     * instead of leaving them out.
     */
    public static com.google.gson.Gson getSerializeNullsGson() {
        if (serializeNullsGson == null) {
            synchronized (SystemUtils.class) {
                if (serializeNullsGson == null) {
                    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                    serializeNullsGson = gsonBuilder.serializeNulls().create();
                }
            }
        }
        return serializeNullsGson;
    }

    /**
     * Default Gson configuration: null fields are omitted, and no custom adapters or exclusions
     * apply.
     */
    public static com.google.gson.Gson getPlainGson() {
        if (plainGson == null) {
            synchronized (SystemUtils.class) {
                if (plainGson == null) {
                    plainGson = new com.google.gson.Gson();
                }
            }
        }
        return plainGson;
    }

    /**
     * An empty or "null" string value becomes 0 instead of failing; any other value is read as a
     * number, and a NumberFormatException is rethrown wrapped in JsonSyntaxException.
     */
    public static class LongDefault0Adapter implements com.google.gson.JsonSerializer<Long>, com.google.gson.JsonDeserializer<Long> {
        @Override
        public Long deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws com.google.gson.JsonParseException {
            try {
                // If getAsString throws, for instance on a JSON object, the exception is swallowed
                // and the numeric parse below is tried instead.
                String parseStr = json.getAsString();
                if (parseStr.equals("") || parseStr.equals("null")) {
                    return 0L;
                }
            } catch (Exception exception) {
            }

            try {
                // A number or numeric string such as "42" gives 42; a string such as "abc" raises
                // NumberFormatException, which becomes JsonSyntaxException, while other exceptions
                // from getAsLong propagate unchanged.
                long parseLong = json.getAsLong();
                return parseLong;
            } catch (NumberFormatException e) {
                throw new com.google.gson.JsonSyntaxException(e);
            }
        }

        @Override
        public com.google.gson.JsonElement serialize(Long src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
            // Writes the value as a plain JSON number, so a 0 that was read from "" is written
            // back as 0, not as an empty string.
            return new com.google.gson.JsonPrimitive(src);
        }
    }

    /**
     * Same rules as LongDefault0Adapter applied to Double: "" and "null" give 0.0, and any other
     * value goes through getAsDouble.
     */
    public static class DoubleDefault0Adapter implements com.google.gson.JsonSerializer<Double>,
            com.google.gson.JsonDeserializer<Double> {

        @Override
        public Double deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context)
                throws com.google.gson.JsonParseException {
            try {
                String parseStr = json.getAsString();
                if (parseStr.equals("") || parseStr.equals("null")) {
                    return 0.0;
                }
            } catch (Exception exception) {
            }
            try {
                double parseDouble = json.getAsDouble();
                return parseDouble;
            } catch (NumberFormatException e) {
                throw new com.google.gson.JsonSyntaxException(e);
            }
        }

        @Override
        public com.google.gson.JsonElement serialize(Double src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
            return new com.google.gson.JsonPrimitive(src);
        }

    }

    /**
     * Same rules for Integer: "" and "null" give 0, and a numeric string outside int range raises
     * NumberFormatException, reported as JsonSyntaxException.
     */
    public static class IntegerDefault0Adapter implements com.google.gson.JsonSerializer<Integer>,
            com.google.gson.JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context)
                throws com.google.gson.JsonParseException {
            try {
                String parseStr = json.getAsString();
                if (parseStr.equals("") || parseStr.equals("null")) {
                    return 0;
                }
            } catch (Exception exception) {
            }

            try {
                int parseInt = json.getAsInt();
                return parseInt;
            } catch (NumberFormatException e) {
                throw new com.google.gson.JsonSyntaxException(e);
            }
        }

        @Override
        public com.google.gson.JsonElement serialize(Integer src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
            return new com.google.gson.JsonPrimitive(src);
        }

    }

    /**
     * Alias for getPlainGson, as is getInstance; both return the same shared instance.
     */
    public static com.google.gson.Gson getGson() {
        return getPlainGson();
    }

    public static com.google.gson.Gson getInstance() {
        return getPlainGson();
    }
}
