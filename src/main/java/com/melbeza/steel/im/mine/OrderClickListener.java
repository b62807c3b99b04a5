/*
 * Click listener on the seller panel that records an order-list click event, then opens
 * OrderListActivity from the panel's activity with argument 2.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.order.OrderListActivity;

class OrderClickListener implements View.OnClickListener {
    final SellerIdentityView sellerView;

    OrderClickListener(SellerIdentityView sellerView) {
        this.sellerView = sellerView;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackOrderListClick();
        OrderListActivity.launch(this.sellerView.activity, 2);
    }
}
