/*
 * Records an order-manager tracking event and opens MyOrderManagerActivity from the context of
 * SellerIdentityView.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.MyOrderManagerActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class MyOrderManagerClickListener implements View.OnClickListener {

    final SellerIdentityView mineView;

    MyOrderManagerClickListener(SellerIdentityView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackOrderManagerClick();
        Intent intent = new Intent(mineView.getContext(), MyOrderManagerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mineView.getContext().startActivity(intent);
    }
}
