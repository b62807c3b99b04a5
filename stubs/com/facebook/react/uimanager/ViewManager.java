// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// makes the native views of one JS component type.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }


}
