package com.melbeza.steel.im.web;

import com.melbeza.steel.im.tracking.ShareHelper;

/**
 * The type Retry callback.
 */
class RetryCallback implements ShareHelper.RefreshListener {

    final WebViewActivity activity;

    /**
     * Instantiates a new Retry callback.
     *
     * @param activity the activity
     */
    RetryCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Behaves like RefreshCallback: the refresh is passed to the activity's reloadOrRetry.
        activity.reloadOrRetry();
    }
}
