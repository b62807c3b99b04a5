/*
 * Result handler for the buyer quota submission: both outcomes dismiss the loading indicator, and
 * success then reloads the process data so the screen reflects the new state.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

class BuyerQuotaCallback extends SimpleResultCallback<Object> {
    final IncreaseBuyerQuotaActivity activity;

    BuyerQuotaCallback(IncreaseBuyerQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, Object data) {
        // Base failure handling runs before the loading indicator is dismissed.
        super.onFail(code, data);
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingHelper.dismiss();
        activity.loadProcessData();
    }
}
