/*
 * Result handler for the seller quota submission: both outcomes dismiss the loading indicator, and
 * success reloads the process data to show the updated application state.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SellerSubmitCallback extends SimpleResultCallback<Object> {
    final IncreaseSellerQuotaActivity activity;

    SellerSubmitCallback(IncreaseSellerQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, Object data) {
        // Base failure handling runs before the loading indicator is dismissed.
        super.onFail(code, data);
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onSuccess(Object s) {
        activity.loadingHelper.dismiss();
        activity.loadProcessData();
    }
}
