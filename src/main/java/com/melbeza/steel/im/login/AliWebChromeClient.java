/*
 * Closes the login activity's loading dialog as soon as the WebView's load progress passes 60 of
 * 100, without waiting for the page to finish, unless the activity is finishing.
 */
package com.melbeza.steel.im.login;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AliWebChromeClient extends WebChromeClient {
    final AliLoginActivity activity;

    AliWebChromeClient(AliLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress > 60) {
            if (!activity.isFinishing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
