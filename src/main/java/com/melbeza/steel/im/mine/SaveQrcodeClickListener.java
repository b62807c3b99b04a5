/*
 * Click handler that asks AlipayQrcodePayActivity to save its QR code image, then records a
 * tracking event for the save click.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SaveQrcodeClickListener implements View.OnClickListener {
    final AlipayQrcodePayActivity activity;

    SaveQrcodeClickListener(AlipayQrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveQrcode();
        UmengTracker.trackEvent("购买钢铁拍档-支付宝二维码保存图片-点击");
    }
}
