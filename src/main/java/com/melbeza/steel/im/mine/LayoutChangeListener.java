/*
 * Waits for the seller view's business-management item to get an on-screen position: every layout
 * change schedules a LayoutLocationRunnable one second later, and the listener removes itself once
 * the item's screen y is positive and the host activity exists.
 */
package com.melbeza.steel.im.mine;

import android.os.Handler;
import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {
    final SellerIdentityView host;
    final View view;

    LayoutChangeListener(SellerIdentityView sellerIdentityView, View targetView) {
        host = sellerIdentityView;
        view = targetView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        new Handler().postDelayed(new LayoutLocationRunnable(this), 1000);
        int[] location = new int[2];
        host.businessManagementItem.getLocationOnScreen(location);
        if (location[1] > 0 && host.activity != null) {
            view.removeOnLayoutChangeListener(this);
        }
    }
}
