// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the context a React instance runs in: its current activity and its native modules, looked up
// by class. JS modules (event emitters) are proxies whose calls are dropped: no JS engine runs.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    private final Map<Class<?>, NativeModule> nativeModules = new LinkedHashMap<>();
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** Called by the instance manager with the modules its packages created. */
    public void initializeWithModules(Collection<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getClass(), module);
        }
        for (NativeModule module : modules) {
            module.initialize();
        }
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public void onHostDestroy() {
        for (NativeModule module : nativeModules.values()) {
            module.onCatalystInstanceDestroy();
        }
        currentActivity = null;
    }


    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }


    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        NativeModule module = nativeModules.get(nativeModuleInterface);
        if (module == null) {
            for (NativeModule candidate : nativeModules.values()) {
                if (nativeModuleInterface.isInstance(candidate)) {
                    return (T) candidate;
                }
            }
        }
        return (T) module;
    }


    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.getName().equals("toString") ? jsInterface.getName()
                                    : method.getName().equals("equals") ? proxy == args[0]
                                    : System.identityHashCode(proxy);
                        }
                        Log.d("ReactNative", "no JS engine: " + jsInterface.getSimpleName() + "."
                                + method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                        return null;
                    }
                });
    }
}
