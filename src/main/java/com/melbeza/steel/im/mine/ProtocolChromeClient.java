/*
 * Dismisses the protocol page's loading dialog early, once load progress passes 60, instead of
 * waiting for the page to finish.
 */
package com.melbeza.steel.im.mine;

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
        // loadingHidden stops repeat dismissals: progress 61 dismisses the dialog, and later calls
        // at 80 or 100 are skipped.
        if (newProgress > 60 && !this.activity.loadingHidden && !this.activity.isFinishing()) {
            this.activity.loadingHelper.dismissDialog();
            this.activity.loadingHidden = true;
        }
    }
}
