// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the native views of the React roots, handed to UI blocks.
package com.facebook.react.uimanager;

public class NativeViewHierarchyManager {
}
