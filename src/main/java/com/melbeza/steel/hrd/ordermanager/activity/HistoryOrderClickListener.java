/*
 * Opens the history order screen from the grab-order detail screen, logging the tap and passing
 * the demand id and the id of the detail screen's order.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class HistoryOrderClickListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 activity;

    HistoryOrderClickListener(GrabOrderDetailActivityV2 context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackHistoryOrderClick();
        Intent intent = new Intent(this.activity, HistoryOrderActivity.class);
        // orderInfo and its hrdDemand must already be loaded when the click happens, since both
        // are read without a null check.
        intent.putExtra("demand_id", this.activity.orderInfo.hrdDemand.id);
        intent.putExtra("matching_id", this.activity.orderInfo.id);
        this.activity.startActivity(intent);
    }
}
