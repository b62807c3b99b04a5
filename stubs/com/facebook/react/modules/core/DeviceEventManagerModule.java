// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the device event emitter; its JS side is reached through ReactContext.getJSModule.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
