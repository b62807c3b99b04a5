/*
 * Click handler for a call button inside a dialog on the supplier details screen. It records a
 * tracking event, asks PhoneCallHelper to request call permission for the stored number with the
 * activity, then dismisses the dialog.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Dialog;
import android.view.View;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

class CallSupplierClickListener implements View.OnClickListener {
    final SupplierDetailsActivity activity;
    final String phoneNumber;
    final Dialog dialog;

    CallSupplierClickListener(SupplierDetailsActivity activity, String phoneNumber, Dialog dialog) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("供应商详情-立即呼叫-点击");
        PhoneCallHelper.requestCallPermission(activity, phoneNumber);
        dialog.dismiss();
    }
}
