/*
 * Click listener on the WeChat QR code pay screen that saves the QR code through the activity and
 * then logs a click event.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class WechatSaveClickListener implements View.OnClickListener {
    final WechatQrcodePayActivity activity;

    WechatSaveClickListener(WechatQrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveQrcode();
        UmengTracker.trackEvent("购买钢铁拍档-支付宝二维码保存图片-点击");
    }
}
