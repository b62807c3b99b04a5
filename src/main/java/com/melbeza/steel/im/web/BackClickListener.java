package com.melbeza.steel.im.web;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * The back arrow acts like the back key: back in the page history, else close.
 */
class BackClickListener implements Titlebar.OnBackClickListener {
    final WebViewActivity activity;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
