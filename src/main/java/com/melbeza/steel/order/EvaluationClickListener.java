/*
 * When the evaluate button on the receipt-success screen is tapped, records a tracking event and
 * opens the full-screen React evaluation component for the received order.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class EvaluationClickListener implements View.OnClickListener {
    final ReceiveSuccessActivity activity;

    EvaluationClickListener(ReceiveSuccessActivity receiveSuccessActivity) {
        this.activity = receiveSuccessActivity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("确认收货-去评价-点击");
        Intent intent = new Intent(this.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "EvaluationPage");
        // The launch options name the order id as target, with target type 2, and the seller
        // member id as owner. They are attached under the "launchOptions" extra next to the
        // component name.
        Bundle params = new Bundle();
        params.putString("targetId", this.activity.orderId);
        params.putLong("targetType", 2L);
        params.putString("ownerId", this.activity.sellerMemberId);
        intent.putExtra("launchOptions", params);
        this.activity.startActivity(intent);
    }
}
