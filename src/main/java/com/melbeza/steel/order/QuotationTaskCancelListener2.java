package com.melbeza.steel.order;

import android.content.DialogInterface;

class QuotationTaskCancelListener2 implements DialogInterface.OnCancelListener {
    final QuotationTaskActivity activity;

    QuotationTaskCancelListener2(QuotationTaskActivity quotationTaskActivity) {
        this.activity = quotationTaskActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the blocking load dialog aborts the list request and leaves the screen
        // entirely.
        activity.cancelListCall();
        activity.finish();
    }
}
