/*
 * Retry action for the web activity's error view: it hides the error view and reloads the current
 * page.
 */
package com.melbeza.steel.common;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class RetryListener implements ListExceptionView.OnRefreshListener {
    final WebAppActivity activity;

    RetryListener(WebAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // INVISIBLE, not GONE, is enough here: onPageFinished only checks for VISIBLE before
        // hiding the cover.
        activity.errorView.setVisibility(View.INVISIBLE);
        activity.webView.reload();
    }
}
