// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the host lifecycle state of a React instance.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE, BEFORE_RESUME, RESUMED
}
