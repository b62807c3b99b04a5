/*
 * Handles cancelling the complaint-quotation loading dialog. It clears the activity's reference to
 * that dialog, then asks the activity to abandon the pending commit.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.DialogInterface;

class ComplainQuotationCancelListener implements DialogInterface.OnCancelListener {
    final ComplainQuotationActivity activity;

    ComplainQuotationCancelListener(ComplainQuotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loadingDialog = null;
        activity.cancelCommit();
    }
}
