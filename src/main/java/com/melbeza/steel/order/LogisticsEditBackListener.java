/*
 * Routes the title bar's back button to LogisticsEditActivity.onBackPressed, so it follows the
 * same path as the system back key.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class LogisticsEditBackListener implements Titlebar.OnBackClickListener {
    final LogisticsEditActivity activity;

    LogisticsEditBackListener(LogisticsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }
}
