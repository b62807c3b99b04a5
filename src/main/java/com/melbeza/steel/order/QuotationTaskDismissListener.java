/*
 * Click listener that dismisses the dialog passed to its constructor, with the same behaviour as
 * QuotationTaskCloseListener.
 */
package com.melbeza.steel.order;

import android.app.Dialog;
import android.view.View;

class QuotationTaskDismissListener implements View.OnClickListener {
    final QuotationTaskActivity activity;

    final Dialog dialog;

    QuotationTaskDismissListener(QuotationTaskActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
