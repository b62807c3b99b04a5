/*
 * Opens the logistics order page from the quote detail screen. It records a tracking event, then
 * starts ReactPageActivity with the component name "RoadTrainOrder" and a launch-options bundle
 * holding the match id and the page title.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactPageActivity;

class RoadTrainOrderClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 activity;

    RoadTrainOrderClickListener(GrabOrderDetailActivityV2 binding) {
        activity = binding;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("报价单详情-物流入口-点击");
        Intent intent = new Intent(activity, ReactPageActivity.class);
        intent.putExtra("componentName", "RoadTrainOrder");
        Bundle bundle = new Bundle();
        // The match id comes from the order's quotation aggregate, which must be non-null when
        // this is tapped.
        bundle.putString("matchId", activity.orderInfo.hrdQuotationAggregate.hrdDemandMatchingId);
        bundle.putString("title", "物流需求单");
        intent.putExtra("launchOptions", bundle);
        activity.startActivity(intent);
    }
}
