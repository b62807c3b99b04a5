/*
 * Records a seller-guide click by event name, then opens the seller point screen from the summary
 * view's context.
 */
package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.home.SellerPointActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class SellerGuideClickListener implements View.OnClickListener {

    final SellerSummaryView summaryView ;

    SellerGuideClickListener(SellerSummaryView _summaryView) {
        summaryView = _summaryView;
    }

    @Override
    public void onClick(View view) {
        // Tracked with a literal event name (seller home page, seller guide, click).
        UmengTracker.trackEvent("卖家首页-卖家指南-点击");
        Intent intent = new Intent(summaryView.getContext(), SellerPointActivity.class);
        summaryView.getContext().startActivity(intent);
    }

}
