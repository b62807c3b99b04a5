/*
 * Records a partner-activity click, then opens a fixed web page in the in-app web view from the
 * summary view's context.
 */
package com.melbeza.steel.home.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class PartnerActivityClickListener implements View.OnClickListener {

    /**
     * Used only to supply the context for the web view.
     */
    final SellerSummaryView summaryView;


    PartnerActivityClickListener(SellerSummaryView _summaryView) {
        summaryView = _summaryView;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackPartnerActivityClick();
        WebViewActivity.startWebViewActivity(summaryView.getContext(),
                "https://m.company.example/huodong/partner/2019/06/");
    }

}
