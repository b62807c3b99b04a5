// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// a view manager for a view without children managed by JS.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
