/*
 * Runnable that NativeCallModule.callNative posts to the main thread. It hands the method name and
 * params to ReactNativeBridge.dispatchCall with no promise, and catches any exception so that
 * nothing reaches JavaScript.
 */
package com.melbeza.steel.react.module;

import com.facebook.react.bridge.ReadableMap;
import com.melbeza.steel.react.ReactNativeBridge;

class CallNativeTask implements Runnable {
    final NativeCallModule module;
    final String methodName;
    final ReadableMap params;

    CallNativeTask(NativeCallModule module, String methodName, ReadableMap params) {
        this.module = module;
        this.methodName = methodName;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            ReactNativeBridge.dispatchCall(module.getCurrentActivity(), module.getReactApplicationContext(), methodName, params, null);
        } catch (Exception e) {
        }
    }
}
