/*
 * Confirm handler for a phone-call dialog: on confirm it requests CALL_PHONE through
 * PermissionHelper and passes a CallPhonePermissionListener that dials the stored number; cancel
 * does nothing.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.Manifest;

import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.PermissionHelper;

class CallPhoneListener implements CommonDialog.ButtonListener {
    final String phoneNumber;
    final QuotedPriceActivity activity;

    CallPhoneListener(QuotedPriceActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirm() {
        // The permission listener reads activity and phoneNumber back through this instance, so
        // both are set in the constructor before any confirm.
        PermissionHelper.getInstance().requestPermission(
                activity,
                Manifest.permission.CALL_PHONE,
                new CallPhonePermissionListener(this)
        );
    }

    @Override
    public void onCancel() { }
}
