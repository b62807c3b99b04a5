/*
 * Opens the order detail web page for the received order, after recording a tracking event.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class OrderDetailClickListener implements View.OnClickListener {
    final ReceiveSuccessActivity activity;

    OrderDetailClickListener(ReceiveSuccessActivity receiveSuccessActivity) {
        this.activity = receiveSuccessActivity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("确认收货-查看订单详情-点击");
        // The query carries the activity's role type, order channel and order id. The page gets a
        // fixed title, and its more menu is turned off.
        WebViewActivity.LaunchParams params = new WebViewActivity.LaunchParams("https://m.steelmall.example/manage/trade/detail?role=" + this.activity.roleType
                + "&orderChannel=" + this.activity.orderChannel + "&orderId=" + this.activity.orderId).withTitle("订单详情").withShowMore(false);
        WebViewActivity.start(this.activity, params);
    }
}
