/*
 * On click, tracks the event, reads the price index URL from the app-wide config and opens it in
 * the web view as a seller.
 */
package com.melbeza.steel.home.view;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;

class SteelPriceClickListener implements View.OnClickListener{

    final SellerSummaryView summaryView;

    SteelPriceClickListener(SellerSummaryView _summaryView) {
        summaryView = _summaryView;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("卖家首页-钢材价格-点击");
        String url = ConfigManager.getInstance(MelbezaBaseApplication.instance).getPriceIndexUrl();
        // When the config holds no URL (null or empty), the click is only tracked and nothing
        // opens.
        if (!TextUtils.isEmpty(url)) {
            // The configured value is used as-is, with "?identity=seller" appended directly.
            String priceUrl = url + "?identity=seller";
            WebViewActivity.startWebViewActivity(summaryView.getContext(), priceUrl);
        }
    }

}
