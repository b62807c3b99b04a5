/*
 * Turns a location result into a map and emits it to JavaScript as the locationEvent event through
 * NativeEventModule.
 */
package com.melbeza.steel.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.common.LocationHelper;
import com.melbeza.steel.react.module.NativeEventModule;

final class LocationEventForwarder implements LocationHelper.LocateCallback {
    final ReactApplicationContext context;

    LocationEventForwarder(ReactApplicationContext context) {
        this.context = context;
    }

    @Override
    public void onLocated(String state, String province, String city) {
        WritableMap location = Arguments.createMap();
        // The keys are spelled loacateState, locatedProvince and locateCity exactly, and
        // JavaScript listeners must read these same spellings.
        location.putString("loacateState", state);
        location.putString("locatedProvince", province);
        location.putString("locateCity", city);
        NativeEventModule.sendEvent(context, "locationEvent", location);
    }
}
