/*
 * Dismisses ProtocolActivity's progress dialog early, once load progress passes 60, unless the
 * activity is finishing.
 */
package com.melbeza.steel.account;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolChromeClient extends WebChromeClient {

    final ProtocolActivity activity;

    ProtocolChromeClient(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // loadFailed is set after dismissing, so later progress callbacks skip this branch. So do
        // any that follow an error reported by ProtocolWebViewClient.
        if (newProgress > 60 && !activity.loadFailed && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
            activity.loadFailed = true;
        }
    }
}
