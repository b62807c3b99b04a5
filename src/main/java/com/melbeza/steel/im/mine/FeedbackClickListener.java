/*
 * Opens the feedback page: tracks the click, hides the feedback item's red dot, stores false under
 * the feedback-dot preference key, then starts ReactFullscreenActivity with componentName
 * FeedBackPage so the React side renders that page.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class FeedbackClickListener implements View.OnClickListener {
    final SellerIdentityView host;

    FeedbackClickListener(SellerIdentityView sellerIdentityView) {
        host = sellerIdentityView;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("我的-意见反馈-点击");
        host.opinionFeedbackItem.setRightDotVisible(false);
        PreferenceStore.getDefaultInstanceCompat(host.activity).putBoolean("key_show_mine_opinion_feedback", false);
        Intent intent = new Intent(host.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "FeedBackPage");
        host.activity.startActivity(intent);
    }
}
