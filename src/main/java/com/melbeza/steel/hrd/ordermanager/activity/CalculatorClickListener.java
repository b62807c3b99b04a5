/*
 * Click listener for the quote screen: each tap opens a fixed web page inside WebViewActivity,
 * with the quote activity as context, and then records a fixed named tracking event.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class CalculatorClickListener implements View.OnClickListener {
    final OrderOfferActivityV2 activity;

    CalculatorClickListener(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.startWebViewActivity(activity, "https://m.shop.example/tool/gangcaijisuanqi.html");
        UmengTracker.trackEvent("卖家报价-钢材计算器");
    }
}
