/*
 * Records a tracking event on click, then opens a chat with the customer-service helper account
 * from the seller point screen.
 */
package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class SellerPointChatClickListener implements View.OnClickListener {

    final SellerPointActivity activity;

    SellerPointChatClickListener(SellerPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackSellerPointChatClick();
        ChatActivity.startChat(activity, "service_helper", "客服小助手");
    }
}
