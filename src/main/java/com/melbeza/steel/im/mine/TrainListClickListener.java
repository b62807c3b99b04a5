/*
 * On click, records a tracking event and starts the full-screen React activity from the identity
 * view's activity, passing LogisticsDemand as the component name to show.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class TrainListClickListener implements View.OnClickListener{
    final SellerIdentityView identityView;

    TrainListClickListener(SellerIdentityView view) {
        this.identityView = view;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("我的-我的物流需求单-点击");
        Intent pushIntent = new Intent(identityView.activity, ReactFullscreenActivity.class);
        pushIntent.putExtra("componentName", "LogisticsDemand");
        identityView.activity.startActivity(pushIntent);
    }
}
