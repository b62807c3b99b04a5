/*
 * Click listener that only closes the dialog it holds; the virtual-number dialog uses it for
 * cancel.
 */
package com.melbeza.steel.hrd.demand.data;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    final Dialog dialog;

    DismissDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
