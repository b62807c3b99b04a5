/*
 * Records a trade-rule click event, then opens the online trade rules page in WebViewActivity.
 * QuotedPriceTradeRuleLinkListener opens the same page.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class QuotedPriceTradeRuleClickListener implements View.OnClickListener {
    final QuotedPriceActivity activity;

    QuotedPriceTradeRuleClickListener(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackTradeRuleClick();
        WebViewActivity.startWebViewActivity(activity, "https://www.trade-portal.example/xianshangjiaoyi.shtml");
    }
}
