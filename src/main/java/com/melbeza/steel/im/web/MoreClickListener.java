package com.melbeza.steel.im.web;

import com.melbeza.steel.libutils.view.Titlebar;

/**
 * "More" in the title bar opens the share menu of the current page.
 */
class MoreClickListener implements Titlebar.OnRightClickListener {
    final WebViewActivity activity;

    MoreClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        activity.showShareMenu(null);
    }
}
