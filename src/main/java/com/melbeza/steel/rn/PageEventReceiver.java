package com.melbeza.steel.rn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.react.ReactBridgeUtils;
import com.melbeza.steel.react.module.NativeEventModule;

/**
 * Forwards a local broadcast to JS as an event named by the "eventName" extra, with the "param"
 * bundle as its payload.
 */
class PageEventReceiver extends BroadcastReceiver {

    final ReactPageActivity activity;

    PageEventReceiver(ReactPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String eventName = intent.getStringExtra("eventName");
        // An event sent without "param" has no bundle to convert; an empty map is sent instead, so
        // the payload is never null.
        WritableMap map = intent.hasExtra("param") ? ReactBridgeUtils.toWritableMap(intent.getBundleExtra("param")) : null;
        if (map == null) {
            map = Arguments.createMap();
        }
        NativeEventModule.sendEvent(activity.reactInstanceManager.getCurrentReactContext(), eventName, map);
    }

}
