// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// a Java module that JS calls by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    default void initialize() {
    }

    default void onCatalystInstanceDestroy() {
    }
}
