/*
 * Closes the given BottomDialog through DialogUtils.dismiss when the dialog's cancel view is
 * clicked.
 */
package com.melbeza.steel.libview.a.f;

import android.view.View;

import com.melbeza.steel.libutils.utils.DialogUtils;

class CancelClickListener implements View.OnClickListener {

    CancelClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    final BottomDialog dialog;

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(dialog);
    }
}
