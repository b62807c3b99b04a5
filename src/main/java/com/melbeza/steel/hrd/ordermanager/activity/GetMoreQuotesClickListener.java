/*
 * Click handler on the order detail screen that logs two analytics events and then opens the
 * quote-rights page through QuoteRightNavigator. It uses the detail activity as context and passes
 * no extra arguments.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.react.QuoteRightNavigator;

class GetMoreQuotesClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 activity;

    GetMoreQuotesClickListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackGetMoreQuotesClick();
        UmengTracker.trackEvent("待报价询价单详情-获得更多报价次数-点击");
        QuoteRightNavigator.openPage(activity, QuoteRightNavigator.QUOTE_RIGHT_PAGE, null);
    }
}
