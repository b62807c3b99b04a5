/*
 * Opens a chat from the buyer fragment's activity with the target AppConstants.ENV_KEY_1, labelled
 * as the buyer line. It then logs the buyer online-service click event.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;

class OnlineServiceClickListener implements View.OnClickListener {
    final BuyerFragment fragment;

    OnlineServiceClickListener(BuyerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.startChat(fragment.getActivity(), AppConstants.ENV_KEY_1, "买家专线");
        UmengTracker.trackEvent("我的身份-买家-在线客服-点击");
    }
}
