// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// builds the React context: it creates the native modules and view managers of every package
// (so that their methods can be called) and follows the host activity's lifecycle. No JS bundle
// is run, so a root view shows nothing of its own and back presses go to the activity.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final ReactInstanceManagerBuilder config;
    private ReactApplicationContext currentReactContext;
    private DefaultHardwareBackBtnHandler defaultBackButtonHandler;
    private LifecycleState lifecycleState;

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    ReactInstanceManager(ReactInstanceManagerBuilder config) {
        this.config = config;
        this.lifecycleState = config.initialLifecycleState;
    }


    /** Creates the context with every package's modules, once. */
    public void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(config.application);
        if (config.currentActivity != null) {
            context.onHostResume(config.currentActivity);
        }
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : config.packages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        modules.add(new UIManagerModule(context, viewManagers));
        context.initializeWithModules(modules);
        currentReactContext = context;
        Log.i("ReactNative", "React context created with " + modules.size() + " modules; bundle "
                + config.jsBundleFile + " is not run (no JS engine)");
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }


    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonHandler) {
        this.defaultBackButtonHandler = defaultBackButtonHandler;
        onHostResume(activity);
    }

    public void onHostResume(Activity activity) {
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(null);
        }
    }

    public void onHostDestroy() {
        onHostDestroy(null);
    }

    public void destroy() {
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
            currentReactContext = null;
        }
    }

    /** Results go to the modules' ActivityEventListeners in React Native; none is registered here. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** With no JS to take it, a back press goes to the activity's own handler. */
    public void onBackPressed() {
        if (defaultBackButtonHandler != null) {
            defaultBackButtonHandler.invokeDefaultOnBackPressed();
        }
    }

    /** Developer support is off in this stand-in. */
    public void showDevOptionsDialog() {
    }
}
