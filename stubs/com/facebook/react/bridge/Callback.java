// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// a JS function handed to a module method.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
