package com.melbeza.steel.libutils.utils;

import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * Each instance is built lazily once and shared; all three getters lock on SystemUtils.class
     * and re-check inside the lock so only one is created.
     */
    private static c.g.c.q plainGson;
    private static c.g.c.q serializeNullsGson;
    private static c.g.c.q adapterGson;

    public static c.g.c.q getAdapterGson() {
        if (adapterGson == null) {
            synchronized (SystemUtils.class) {
                if (adapterGson == null) {
                    // Configured with a FieldMarkerExclusion as its only argument.
                    c.g.c.r gsonBuilder = new c.g.c.r();
                    adapterGson = gsonBuilder.a(new c.g.c.b_2[]{new FieldMarkerExclusion()})
                            .a();
                }
            }
        }
        return adapterGson;
    }


    public static c.g.c.q getSerializeNullsGson() {
        if (serializeNullsGson == null) {
            synchronized (SystemUtils.class) {
                if (serializeNullsGson == null) {
                    c.g.c.r gsonBuilder = new c.g.c.r();
                    serializeNullsGson = gsonBuilder.e().a();
                }
            }
        }
        return serializeNullsGson;
    }

    public static c.g.c.q getPlainGson() {
        if (plainGson == null) {
            synchronized (SystemUtils.class) {
                if (plainGson == null) {
                    plainGson = new c.g.c.q();
                }
            }
        }
        return plainGson;
    }

    /**
     * An empty or "null" string value becomes 0 instead of failing; any other value is read as a
     * number, and a NumberFormatException is rethrown wrapped in c.g.c.G.
     */
    public static class LongDefault0Adapter implements c.g.c.E<Long>, c.g.c.v<Long> {
        @Override
        public Long a(c.g.c.w json, Type typeOfT, c.g.c.u context) throws c.g.c.A {
            try {
                // Values that cannot be read this way throw; the exception is ignored so the
                // numeric read below still runs.
                String parseStr = json.r();
                if (parseStr.equals("") || parseStr.equals("null")) {
                    return 0L;
                }
            } catch (Exception exception) {
            }

            try {
                long parseLong = json.o();
                return parseLong;
            } catch (NumberFormatException e) {
                throw new c.g.c.G(e);
            }
        }

        @Override
        public c.g.c.w a(Long src, Type typeOfSrc, c.g.c.D context) {
            return new c.g.c.C(src);
        }
    }

    /**
     * Same rules as LongDefault0Adapter, giving 0.0.
     */
    public static class DoubleDefault0Adapter implements c.g.c.E<Double>,
            c.g.c.v<Double> {

        @Override
        public Double a(c.g.c.w json, Type typeOfT, c.g.c.u context)
                throws c.g.c.A {
            try {
                String parseStr = json.r();
                if (parseStr.equals("") || parseStr.equals("null")) {
                    return 0.0;
                }
            } catch (Exception exception) {
            }
            try {
                double parseDouble = json.h();
                return parseDouble;
            } catch (NumberFormatException e) {
                throw new c.g.c.G(e);
            }
        }

        @Override
        public c.g.c.w a(Double src, Type typeOfSrc, c.g.c.D context) {
            return new c.g.c.C(src);
        }

    }

    /**
     * Same rules as LongDefault0Adapter, giving 0.
     */
    public static class IntegerDefault0Adapter implements c.g.c.E<Integer>,
            c.g.c.v<Integer> {

        @Override
        public Integer a(c.g.c.w json, Type typeOfT, c.g.c.u context)
                throws c.g.c.A {
            try {
                String parseStr = json.r();
                if (parseStr.equals("") || parseStr.equals("null")) {
                    return 0;
                }
            } catch (Exception exception) {
            }

            try {
                int parseInt = json.j();
                return parseInt;
            } catch (NumberFormatException e) {
                throw new c.g.c.G(e);
            }
        }

        @Override
        public c.g.c.w a(Integer src, Type typeOfSrc, c.g.c.D context) {
            return new c.g.c.C(src);
        }

    }
}
