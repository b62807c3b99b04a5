// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the activity's own back handling, used when JS does not take a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
