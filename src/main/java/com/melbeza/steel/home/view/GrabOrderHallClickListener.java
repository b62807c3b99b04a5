/*
 * Records entry to the grab-order hall with the tracker, then opens that hall screen from the
 * summary view's context, passing no extras.
 */
package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class GrabOrderHallClickListener implements View.OnClickListener {


    /**
     * Used only to supply the context that starts the activity.
     */
    final SellerSummaryView summaryView;

    GrabOrderHallClickListener(SellerSummaryView _summaryView) {
        summaryView = _summaryView;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackGrabOrderHallEntry();
        Intent intent = new Intent(summaryView.getContext(), GrabOrderHallActivity.class);
        summaryView.getContext().startActivity(intent);
    }

}
