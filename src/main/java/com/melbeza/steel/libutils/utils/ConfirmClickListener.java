/*
 * Handles the confirm button of a phone bottom sheet. It closes the sheet if it is still showing,
 * tells the optional listener, and then has the owning PhoneUtils call the number in text. The
 * call happens even when no listener is set.
 */
package com.melbeza.steel.libutils.utils;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {


    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;


    final PhoneUtils.PhoneDialogListener listener;


    final String text;


    final PhoneUtils owner;


    ConfirmClickListener(PhoneUtils phoneUtils, com.google.android.material.bottomsheet.BottomSheetDialog dialog,
                         PhoneUtils.PhoneDialogListener listener, String text) {
        owner = phoneUtils;
        this.dialog = dialog;
        this.listener = listener;
        this.text = text;
    }


    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            DialogUtils.dismissDialog(dialog);
        }
        if (listener != null) {
            listener.onConfirm();
        }
        owner.callPhone(text);
    }

}
