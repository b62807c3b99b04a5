package com.melbeza.steel.im.web;

import com.melbeza.steel.view.ListExceptionView;

/**
 * Retry on the network error page: hides it and loads the page again.
 */
class ErrorRefreshListener implements ListExceptionView.OnRefreshListener {
    final WebViewActivity activity;

    ErrorRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hideErrorPage();
        activity.reloadOrRetry();
    }
}
