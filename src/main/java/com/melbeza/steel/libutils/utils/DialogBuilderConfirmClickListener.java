/*
 * Handles a tap on the positive button: calls onConfirm when a DialogListener is set, then
 * dismisses the builder's current dialog through DialogUtils only if dismissOnPositive, read at
 * click time, is true.
 */
package com.melbeza.steel.libutils.utils;

import android.view.View;

class DialogBuilderConfirmClickListener implements View.OnClickListener {

    final DialogBuilder.DialogListener callback;
    final DialogBuilder dialog;

    DialogBuilderConfirmClickListener(DialogBuilder dialog, DialogBuilder.DialogListener callback) {
        this.dialog=dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onConfirm();
        }
        if (dialog.dismissOnPositive) {
            DialogUtils.dismissDialog(dialog.dialog);
        }

    }

}
