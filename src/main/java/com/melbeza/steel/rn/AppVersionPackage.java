/*
 * Registers the app-version native module with React Native. Each call to createNativeModules
 * builds a new AppVersionCodeModule bound to the given context, and the package adds no view
 * managers.
 */
package com.melbeza.steel.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melbeza.steel.rn.module.AppVersionCodeModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class AppVersionPackage implements ReactPackage {
    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AppVersionCodeModule(reactContext));
        return modules;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // The list is empty because this package contributes no native UI components.
        return Collections.emptyList();
    }
}
