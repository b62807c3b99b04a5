/*
 * Handles the cancel button of a phone bottom sheet. It closes the sheet if it is still showing,
 * then reports cancel to the optional listener, and places no call.
 */
package com.melbeza.steel.libutils.utils;

import android.view.View;

class PhoneCancelClickListener implements View.OnClickListener {


    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;


    final PhoneUtils.PhoneDialogListener listener;

    final PhoneUtils owner;


    PhoneCancelClickListener(PhoneUtils phoneUtils, com.google.android.material.bottomsheet.BottomSheetDialog dialog,
                         PhoneUtils.PhoneDialogListener listener) {
        owner = phoneUtils;
        this.dialog = dialog;
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            DialogUtils.dismissDialog(dialog);
        }

        if (listener != null) {
            listener.cancel();
        }
    }
}
