// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// walks the keys of a ReadableMap.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
