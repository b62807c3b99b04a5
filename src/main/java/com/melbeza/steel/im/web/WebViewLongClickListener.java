package com.melbeza.steel.im.web;

import android.view.View;

/**
 * A long press on an image offers the image menu; the press is not consumed.
 */
class WebViewLongClickListener implements View.OnLongClickListener {
    final WebViewActivity activity;

    WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.onWebViewLongClick();
        return false;
    }
}
