// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the application-wide ReactContext that modules are built with.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
