/*
 * Click handler for the online-service button on the QR code pay screen: it opens a ChatActivity
 * conversation with AppConstants.ENV_KEY_2 and a fixed title, then records a click event through
 * UmengTracker.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;

class AlipayQrcodeServiceClickListener implements View.OnClickListener {
    final AlipayQrcodePayActivity activity;

    AlipayQrcodeServiceClickListener(AlipayQrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChatActivity.startChat(activity, AppConstants.ENV_KEY_2, "拍档专线");
        UmengTracker.trackEvent("购买钢铁拍档-在线客服-点击");
    }
}
