// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the JS side of a module; calls on it reach no JS engine.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
