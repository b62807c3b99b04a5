package com.melbeza.steel.react.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.melbeza.steel.react.ReactNativeBridge;

/**
 * Runs on the main thread. dispatchCall receives the promise and is responsible for settling it.
 * If dispatchCall throws, the promise is rejected here with the exception.
 */
class CallNativePromiseTask implements Runnable {
    final NativeCallModule module;
    final String methodName;
    final ReadableMap params;
    final Promise promise;

    CallNativePromiseTask(NativeCallModule module, String methodName, ReadableMap params, Promise promise) {
        this.module = module;
        this.methodName = methodName;
        this.params = params;
        this.promise = promise;
    }

    @Override
    public void run() {
        try {
            ReactNativeBridge.dispatchCall(module.getCurrentActivity(), module.getReactApplicationContext(), methodName, params, promise);
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
