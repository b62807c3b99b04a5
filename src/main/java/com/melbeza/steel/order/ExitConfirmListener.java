/*
 * Callback for the logistics screen's exit dialog: confirming finishes the activity, and
 * cancelling does nothing, so the user stays on the page.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

class ExitConfirmListener implements CommonDialog.ButtonListener {
    final LogisticsModeActivity activity;

    ExitConfirmListener(LogisticsModeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        activity.finish();
    }

    @Override
    public void onCancel()
    {
    }
}
