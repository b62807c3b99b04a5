// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the base of Java modules.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
}
