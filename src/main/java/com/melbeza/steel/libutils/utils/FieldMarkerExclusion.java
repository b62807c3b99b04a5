/*
 * Gson exclusion strategy that drops every field annotated with FieldMarker and never skips a
 * whole class. It only has an effect on a Gson instance built with it registered.
 */
package com.melbeza.steel.libutils.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

final class FieldMarkerExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(FieldMarker.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
