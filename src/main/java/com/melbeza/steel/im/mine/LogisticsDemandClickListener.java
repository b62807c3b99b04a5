/*
 * Logs the logistics-demand click event, then opens the React Native LogisticsDemand component in
 * ReactFullscreenActivity through the owner view's activity. Only the component name is passed;
 * there is no launch-options bundle.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class LogisticsDemandClickListener implements View.OnClickListener {
    final BuyerMineView owner;

    LogisticsDemandClickListener(BuyerMineView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的-我的物流需求单-点击");
        Intent i = new Intent(owner.activity, ReactFullscreenActivity.class);
        i.putExtra("componentName", "LogisticsDemand");
        owner.activity.startActivity(i);
    }
}
