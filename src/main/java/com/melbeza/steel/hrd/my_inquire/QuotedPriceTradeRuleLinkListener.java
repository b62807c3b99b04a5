/*
 * Trade-rule link handler for the quote detail screen. It records the trade-rule click event and
 * opens the fixed rules page in WebViewActivity.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class QuotedPriceTradeRuleLinkListener implements View.OnClickListener {
    final QuotedPriceActivity activity;

    QuotedPriceTradeRuleLinkListener(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackTradeRuleClick();
        WebViewActivity.startWebViewActivity(activity, "https://www.trade-portal.example/xianshangjiaoyi.shtml");
    }
}
