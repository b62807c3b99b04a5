/*
 * Registers the app's native pieces with React Native: NativeCallModule and NativeEventModule as
 * modules, and PhotoViewManager and RuleViewManager as view managers.
 */
package com.melbeza.steel.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melbeza.steel.react.module.NativeCallModule;
import com.melbeza.steel.react.module.NativeEventModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * React Native模块管理包，注册原生模块和原生UI管理模块
 */
public class SteelReactPackage implements ReactPackage {

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Each call builds new module instances, each bound to the context it is given.
        modules.add(new NativeCallModule(reactApplicationContext));
        modules.add(new NativeEventModule(reactApplicationContext));
        return modules;
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactApplicationContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot add managers to it.
        return Arrays.asList(new PhotoViewManager(), new RuleViewManager());
    }
}
