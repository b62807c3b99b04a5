/*
 * Exposes getAppVersion to JavaScript under the module name AppVersionCodeModule. It resolves a
 * promise with a fixed label followed by the version text from SystemUtils and the distribution
 * channel, joined by a hyphen.
 */
package com.melbeza.steel.rn.module;

import android.content.pm.PackageManager;

import com.meituan.android.walle.WalleChannelReader;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.melbeza.steel.libutils.utils.SystemUtils;

import javax.annotation.Nonnull;

public class AppVersionCodeModule extends ReactContextBaseJavaModule {

    public AppVersionCodeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getAppVersion(Promise promise) {
        try {
            // Walle returns "test" when the package carries no channel, so such builds end in
            // "-test".
            String channelName = WalleChannelReader.getChannel(getReactApplicationContext(), "test");
            String text = "采钢宝 V" + SystemUtils.getVersionNameWithCode(getReactApplicationContext()) + "-" + channelName;
            promise.resolve(text);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            promise.reject("ERROR", e);
        }
    }

    @Nonnull
    @Override
    public String getName() {
        return "AppVersionCodeModule";
    }
}
