/*
 * Button handler for the complaint-reason dialog. Confirming runs the activity's cancelComplaint,
 * and the cancel button does nothing.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.utils.CommonDialog;

class ComplaintReasonDialogListener implements CommonDialog.ButtonListener {
    final ComplaintReasonActivity activity;

    ComplaintReasonDialogListener(ComplaintReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cancelComplaint();
    }

    @Override
    public void onCancel() {
    }
}
