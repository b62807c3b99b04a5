/*
 * Records a tracking event, then opens the RoadTrainOrder page in ReactPageActivity from the quote
 * detail screen.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactPageActivity;

class QuotedPriceRoadTrainClickListener implements View.OnClickListener {
    final QuotedPriceActivity activity;

    QuotedPriceRoadTrainClickListener(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("报价详情-物流入口-点击");
        Intent intent = new Intent(activity, ReactPageActivity.class);
        intent.putExtra("componentName", "RoadTrainOrder");

        // The activity's match id, stored as a long, and the page title go into a nested Bundle.
        // That Bundle is passed under the launchOptions extra, next to the componentName extra.
        Bundle launchOptions = new Bundle();
        launchOptions.putLong("matchId", activity.matchId) ;
        launchOptions.putString("title","物流需求单");

        intent.putExtra("launchOptions", launchOptions);

        activity.startActivity(intent);
    }
}
