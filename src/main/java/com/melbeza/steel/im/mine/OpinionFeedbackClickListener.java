/*
 * Opens the feedback page: records a tracking event, hides the feedback item's dot and saves that
 * in preferences, then starts ReactFullscreenActivity with componentName FeedBackPage.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class OpinionFeedbackClickListener implements View.OnClickListener {
    final BuyerMineView owner;

    OpinionFeedbackClickListener(BuyerMineView buyerMineView) {
        this.owner = buyerMineView;
    }
    public void onClick(View view) {
        UmengTracker.trackEvent("我的-意见反馈-点击");
        this.owner.opinionFeedbackItem.setRightDotVisible(false);
        // Saving false under this key records that feedback was opened, so it lasts beyond this
        // view's lifetime.
        PreferenceStore.getDefaultInstance(this.owner.activity).putBoolean("key_show_mine_opinion_feedback", false);
        Intent intent = new Intent(this.owner.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "FeedBackPage");
        this.owner.activity.startActivity(intent);
    }
}
