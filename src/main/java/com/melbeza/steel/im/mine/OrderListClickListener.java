/*
 * Records the order-list entry through UmengTracker, then launches OrderListActivity from the
 * owner view's activity with the fixed argument 1.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.order.OrderListActivity;

class OrderListClickListener implements View.OnClickListener {
    final BuyerMineView owner;

    OrderListClickListener(BuyerMineView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackOrderListEntry();
        OrderListActivity.launch(owner.activity, 1);
    }
}
