/*
 * Handles a tap on the business management entry of SellerIdentityView. It records a tracking
 * event, clears the key_show_mine_business_management preference and hides the entry's right-hand
 * dot. It then opens the BusinessManagement component in ReactFullscreenActivity.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class BusinessManagementClickListener implements View.OnClickListener {

    final SellerIdentityView mineView;

    BusinessManagementClickListener(SellerIdentityView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的-商机管理-点击");
        // The stored flag and the dot are cleared together, so the saved state matches what the
        // view now shows.
        PreferenceStore.getDefaultInstanceCompat(mineView.activity).putBoolean("key_show_mine_business_management", false);
        mineView.businessManagementItem.setRightDotVisible(false);
        Intent intent = new Intent(mineView.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "BusinessManagement");
        // launchOptions carries a Bundle with isGestureBack set to false for the React screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGestureBack", false);
        intent.putExtra("launchOptions", bundle);
        mineView.activity.startActivity(intent);
    }
}
