/*
 * On tap, passes the row's OrderRequestInfo value and the details view's context, cast to
 * Activity, to PhoneCallHelper.showCallDialog.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.app.Activity;
import android.view.View;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;

class ShareOrderListener implements View.OnClickListener {
    final InquireInfoDetailsView detailsView;
    final OrderRequestInfo info;

    ShareOrderListener(InquireInfoDetailsView detailsView, OrderRequestInfo info) {
        this.detailsView = detailsView;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String requestId = info.getValues();
        // The details view's context must be an Activity for this cast to succeed.
        Activity activity = (Activity) detailsView.context;
        PhoneCallHelper.showCallDialog(requestId, activity);

    }
}
