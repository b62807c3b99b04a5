package com.melbeza.steel.home.view;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;

/**
 * The "钢材价格" tile opens the price index page for buyers.
 */
class PriceIndexClickListener implements View.OnClickListener {
    final BuyerSummaryView summaryView;

    PriceIndexClickListener(BuyerSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        String url = ConfigManager.getInstance(MelbezaBaseApplication.instance).getPriceIndexUrl();
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.startWebViewActivity(summaryView.getContext(), url + "?identity=buyer");
        }
    }
}
