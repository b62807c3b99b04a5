/*
 * Handles a tap on the cancel button: calls onCancel when a DialogListener is set, then always
 * passes the builder's current dialog, read at click time, to DialogUtils.dismissDialog.
 */
package com.melbeza.steel.libutils.utils;

import android.view.View;

class DialogBuilderCancelClickListener implements View.OnClickListener {

    final DialogBuilder.DialogListener callback;
    final DialogBuilder dialog;

    DialogBuilderCancelClickListener(DialogBuilder dialog, DialogBuilder.DialogListener callback) {
        this.dialog=dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onCancel();
        }
        DialogUtils.dismissDialog(dialog.dialog);
    }

}
