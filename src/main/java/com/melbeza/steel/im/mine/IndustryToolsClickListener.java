/*
 * Logs an analytics click event, then opens the React Native SteelIndustryTools component in
 * ReactFullscreenActivity through the owner view's activity.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class IndustryToolsClickListener implements View.OnClickListener {

    final BuyerMineView owner;

    IndustryToolsClickListener(BuyerMineView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的-行业小工具-点击");
        Intent i = new Intent(owner.activity, ReactFullscreenActivity.class);
        i.putExtra("componentName", "SteelIndustryTools");
        // Launch options go in as a nested Bundle whose source is mine;
        // LogisticsDemandClickListener starts the same activity without one.
        Bundle launchOptions = new Bundle();
        launchOptions.putString("source", "mine");
        i.putExtra("launchOptions", launchOptions);
        owner.activity.startActivity(i);
    }
}
