/*
 * Buttons for an exit confirmation. Confirm finishes the editing activity; cancel does nothing,
 * and the activity stays open with its text.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.utils.CommonDialog;

class ExitDialogListener implements CommonDialog.ButtonListener {
    final NormalCreditOpenEditActivity activity;

    ExitDialogListener(NormalCreditOpenEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
