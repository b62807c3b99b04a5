/*
 * Handles a tap on the received-evaluations item. It tracks the click, hides the item's right dot
 * and stores false under the new-evaluation key. It then opens ReactFullscreenActivity with the
 * ReceivedEvaluateList component.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class ReceivedEvaluateClickListener implements View.OnClickListener {
    final SellerIdentityView owner;

    ReceivedEvaluateClickListener(SellerIdentityView sellerIdentityView) {
        owner = sellerIdentityView;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("我的-我收到的评价-点击");
        owner.evaluateItem.setRightDotVisible(false);
        PreferenceStore.getDefaultInstanceCompat(owner.activity).putBoolean("key_show_evaluate_new", false);
        Intent intent = new Intent(owner.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "ReceivedEvaluateList");
        Bundle bundle = new Bundle();
        // The launch options travel as a nested Bundle, and isGestureBack set to false is passed
        // to the React component inside it.
        bundle.putBoolean("isGestureBack", false);
        intent.putExtra("launchOptions", bundle);
        owner.activity.startActivity(intent);
    }
}
