/*
 * React Native module, named nativeEventModule, whose static sendEvent pushes native events to
 * JavaScript. Every event goes out under the single device event "nativeEvent". It is wrapped in a
 * map whose eventName field names the event and whose eventObj field carries params, so JS
 * subscribes once and branches on eventName.
 */
package com.melbeza.steel.react.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.melbeza.steel.libutils.utils.LogUtils;

import javax.annotation.Nonnull;

public class NativeEventModule extends ReactContextBaseJavaModule {
    public NativeEventModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "nativeEventModule";
    }

    public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        // Without a context the event is logged and dropped.
        if (reactContext == null) {
            LogUtils.e("NativeEventModule", "reactContext null");
            return;
        }
        WritableMap wm = Arguments.createMap();
        wm.putString("eventName", eventName);
        wm.putMap("eventObj", params);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("nativeEvent", wm);
    }
}
