/*
 * After recording a tracking event, a click opens ReactFullscreenActivity on the
 * "SteelIndustryTools" component with source "mine". It uses the view's activity field as both the
 * context and the starter.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class SmallToolsClickListener implements View.OnClickListener {
    final SellerIdentityView activity;
    SmallToolsClickListener(SellerIdentityView sellerIdentityView) {
        this.activity = sellerIdentityView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UmengTracker.trackEvent("我的-行业小工具-点击");
        Intent intent = new Intent(this.activity.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "SteelIndustryTools");
        // The launch options are nested as a Bundle extra rather than set as top-level intent
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("source", "mine");
        intent.putExtra("launchOptions", bundle);
        this.activity.activity.startActivity(intent);
    }
}
