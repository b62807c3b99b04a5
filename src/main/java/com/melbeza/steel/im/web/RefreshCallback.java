package com.melbeza.steel.im.web;

import com.melbeza.steel.im.tracking.ShareHelper;

/**
 * The type Refresh callback.
 */
class RefreshCallback implements ShareHelper.RefreshListener {

    final WebViewActivity activity;

    /**
     * Instantiates a new Refresh callback.
     *
     * @param activity the activity
     */
    RefreshCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh from ShareHelper is handed straight to the activity's reloadOrRetry. This
        // class keeps no state.
        activity.reloadOrRetry();
    }
}
