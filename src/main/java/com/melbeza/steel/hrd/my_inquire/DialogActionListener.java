/*
 * Dialog button listener: confirming calls stopQuotePrice2 on the activity, and cancelling does
 * nothing, so that method runs only on confirmation.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DialogActionListener implements CommonDialog.ButtonListener {

    final InquireInfoAndQuoteActivity activity;

    DialogActionListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.stopQuotePrice2();
    }

    @Override
    public void onCancel() {

    }

}
