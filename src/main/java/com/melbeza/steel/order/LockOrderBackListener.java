/*
 * Sends the title bar's back click to the lock-order screen's onBackPressed, so it takes the same
 * path as the system back key.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class LockOrderBackListener implements Titlebar.OnBackClickListener {
    LockOrderBackListener(LockOrderActivity activity) { this.activity = activity; }
    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
    final LockOrderActivity activity;
}
