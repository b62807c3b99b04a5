/*
 * Runnable that, when run, sets the activity's title to the title string in the given map.
 */
package com.melbeza.steel.react;

import android.app.Activity;

import com.facebook.react.bridge.ReadableMap;

final class SetActivityTitleTask implements Runnable {
    final Activity activity;
    final ReadableMap map;

    SetActivityTitleTask(Activity activity, ReadableMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void run() {
        activity.setTitle(map.getString("title"));
    }
}
