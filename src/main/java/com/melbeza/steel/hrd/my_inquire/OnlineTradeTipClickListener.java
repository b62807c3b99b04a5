/*
 * Opens the online-trade help page in the in-app web view when the tip in the quote list header is
 * tapped. It records one analytics event before starting the page and another after.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class OnlineTradeTipClickListener implements View.OnClickListener {
    final InquireQuoteAdapter.HeaderHolder holder;
    final InquireQuoteAdapter parent;

    OnlineTradeTipClickListener(InquireQuoteAdapter.HeaderHolder holder, InquireQuoteAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackOnlineTradeTip();
        WebViewActivity.startWebViewActivity(holder.adapter.activity, "https://www.steel-trade.example/xianshangjiaoyi.shtml");
        UmengTracker.trackEvent("买家询价单详情-在线交易提示-点击");
    }
}
