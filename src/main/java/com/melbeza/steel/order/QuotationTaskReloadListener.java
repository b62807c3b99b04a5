/*
 * Dismiss listener that calls reloadTasks on the held QuotationTaskActivity whenever the dialog
 * closes, whatever caused the dismissal.
 */
package com.melbeza.steel.order;

import android.content.DialogInterface;

class QuotationTaskReloadListener implements android.content.DialogInterface.OnDismissListener {
    final QuotationTaskActivity activity;

    QuotationTaskReloadListener(QuotationTaskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        activity.reloadTasks();
    }
}
