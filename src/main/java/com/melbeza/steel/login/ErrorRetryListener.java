/*
 * Retry handler for LoginWebViewActivity's error page: it hides the error view first, then reloads
 * the web view so the page loads again.
 */
package com.melbeza.steel.login;

import com.melbeza.steel.view.ListExceptionView;

class ErrorRetryListener implements ListExceptionView.OnRefreshListener {
    final LoginWebViewActivity activity;

    ErrorRetryListener(LoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hideErrorPage();
        activity.webView.reload();
    }
}
