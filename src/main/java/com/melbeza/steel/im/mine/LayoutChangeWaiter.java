/*
 * Layout listener for BuyerMineView. Every layout change posts a ReportLocationRunnable that runs
 * one second later, then reads the address item's on-screen position. Once that item's top
 * coordinate is positive and the owner still has an activity, the listener removes itself from the
 * watched view. The pass that removes it has already posted its report, so that runnable still
 * runs.
 */
package com.melbeza.steel.im.mine;

import android.os.Handler;
import android.view.View;

class LayoutChangeWaiter implements View.OnLayoutChangeListener {
    final BuyerMineView owner;
    final View view;

    LayoutChangeWaiter(BuyerMineView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        new Handler().postDelayed(new ReportLocationRunnable(this), 1000);

        final int[] location = new int[2];
        owner.addressItem.getLocationOnScreen(location);
        if (location[1] > 0) {
            if (owner.activity != null) {
                view.removeOnLayoutChangeListener(this);
            }
        }
    }
}
