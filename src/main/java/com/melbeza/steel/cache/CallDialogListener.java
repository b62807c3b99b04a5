/*
 * Handles the call dialog's buttons for one number. Confirm asks for the CALL_PHONE permission,
 * which then leads to the call; cancel does nothing.
 */
package com.melbeza.steel.cache;

import android.app.Activity;

import com.melbeza.steel.libutils.utils.CommonDialog;

final class CallDialogListener implements CommonDialog.ButtonListener {

    final String phoneNumber;
    final Activity activity;

    CallDialogListener(Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirm() {
        PhoneCallHelper.requestCallPermission(activity, phoneNumber);
    }

    @Override
    public void onCancel() {

    }
}
