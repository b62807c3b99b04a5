// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// a Java module bound to its ReactApplicationContext.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    public final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
