package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * The "热门询价 >>" title: tracks the tap and opens the inquiry hall.
 */
class HotInquireTitleClickListener implements View.OnClickListener {
    final HotInquireContainerView container;

    HotInquireTitleClickListener(HotInquireContainerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackBuyerHotInquiryMore();
        container.getContext().startActivity(new Intent(container.getContext(), GrabOrderHallActivity.class));
    }
}
