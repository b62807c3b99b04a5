/*
 * Click listener on the WeChat QR code pay screen that opens a customer service chat with a fixed
 * contact key and title, then records a click event.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;

class WechatQrcodeServiceClickListener implements View.OnClickListener {
    final WechatQrcodePayActivity activity;

    WechatQrcodeServiceClickListener(final WechatQrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        ChatActivity.startChat(this.activity, AppConstants.ENV_KEY_2, "拍档专线");
        UmengTracker.trackEvent("购买钢铁拍档-在线客服-点击");
    }
}
