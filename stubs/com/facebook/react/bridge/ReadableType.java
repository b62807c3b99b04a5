// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the type of a value in a ReadableMap or ReadableArray.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
