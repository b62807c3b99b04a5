package com.melbeza.steel.im.web;

import android.content.Context;

import com.melbeza.steel.common.UriRouter;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;

/**
 * The type Share action handler.
 */
class ShareActionHandler extends UriRouter {

    final WebViewActivity activity;

    /**
     * Instantiates a new Share action handler.
     *
     * @param activity the activity
     */
    ShareActionHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides have empty bodies, so share and main-tab routes passed to this handler
     * perform no action.
     */
    @Override
    protected void share(Context context, ShareMenuAdapter.ShareType channel, String text, String url, String img,
                           String title) {
    }

    @Override
    protected void openMainTab(Context context, int position) {
    }

}
