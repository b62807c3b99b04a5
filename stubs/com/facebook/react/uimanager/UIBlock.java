// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// work run on the UI thread with the native view hierarchy.
package com.facebook.react.uimanager;

public interface UIBlock {
    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
