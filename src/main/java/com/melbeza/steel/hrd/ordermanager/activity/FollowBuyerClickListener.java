/*
 * Toggles following the order's buyer: flag 1 starts a follow through followBuyer(false), flag 2
 * cancels it, and any other flag value does nothing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class FollowBuyerClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 activity;

    FollowBuyerClickListener(GrabOrderDetailActivityV2 e) {
        activity = e;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderInfo.followBuyerFlag == 1) {
            activity.followBuyer(false);
        } else if (activity.orderInfo.followBuyerFlag == 2) {
            activity.cancelFollowBuyer();
        }
    }
}
