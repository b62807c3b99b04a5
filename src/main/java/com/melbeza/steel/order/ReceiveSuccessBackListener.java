/*
 * Back button on the receipt-success screen: records a tracking event and finishes the activity,
 * returning to whatever screen lies below it.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ReceiveSuccessBackListener implements View.OnClickListener {
    final ReceiveSuccessActivity activity;

    ReceiveSuccessBackListener(ReceiveSuccessActivity receiveSuccessActivity) {
        this.activity = receiveSuccessActivity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("确认收货-返回订单列表-点击");
        this.activity.finish();
    }
}
