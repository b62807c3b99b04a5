/*
 * Handles a tap on the followed-buyers entry of SellerIdentityView. It records a tracking event,
 * writes false to the key_show_mine_buyer_new preference, and opens the MyAttentionBuyers
 * component in ReactFullscreenActivity.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class AttentionBuyersClickListener implements View.OnClickListener {
    final SellerIdentityView mineView;

    AttentionBuyersClickListener(SellerIdentityView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的-我关注的买家-点击");
        // Setting the flag to false records that the user has opened this entry.
        PreferenceStore.getDefaultInstanceCompat(mineView.activity).putBoolean("key_show_mine_buyer_new", false);
        Intent intent = new Intent(mineView.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "MyAttentionBuyers");
        mineView.activity.startActivity(intent);
    }
}
