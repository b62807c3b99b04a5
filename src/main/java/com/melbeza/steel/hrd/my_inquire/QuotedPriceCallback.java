/*
 * Result handler for a QuotedPriceActivity request; failures reach the base ResultCallback only
 * while the activity is valid, and a success result causes no action here.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class QuotedPriceCallback extends ResultCallback<BaseModelIM<Object>, Object> {
    final QuotedPriceActivity activity;

    QuotedPriceCallback(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String detail, Object data) {
        // Returning early keeps the base failure handling from acting on an activity that is no
        // longer valid.
        if (activity.isActivityInvalid()) {
            return;
        }
        super.onFail(detail, data);
    }

    @Override
    public void onSuccess(Object data) {
        if (activity.isActivityInvalid()) {
            return;
        }
    }
}
