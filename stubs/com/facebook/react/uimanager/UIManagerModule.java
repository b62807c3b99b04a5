// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the UI module: holds the view managers of the instance's packages and runs UI blocks on the
// main thread.
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class UIManagerModule implements NativeModule {

    private final ReactApplicationContext reactContext;
    private final List<ViewManager> viewManagers;
    private final NativeViewHierarchyManager hierarchyManager = new NativeViewHierarchyManager();

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        this.reactContext = reactContext;
        this.viewManagers = viewManagers;
    }

    @Override
    public String getName() {
        return "UIManager";
    }


    public void addUIBlock(final UIBlock block) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                block.execute(hierarchyManager);
            }
        });
    }
}
