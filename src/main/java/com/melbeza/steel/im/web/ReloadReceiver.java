package com.melbeza.steel.im.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The type Reload receiver.
 */
class ReloadReceiver extends BroadcastReceiver {

    final WebViewActivity activity;

    /**
     * Instantiates a new Reload receiver.
     *
     * @param activity the activity
     */
    ReloadReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any received broadcast reloads the web view. The intent's action and extras are not
        // read.
        activity.webView.reload();
    }
}
