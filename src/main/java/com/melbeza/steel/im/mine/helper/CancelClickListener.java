/*
 * Handles the dialog's cancel control and logs a source-tagged tracking event on every click.
 */
package com.melbeza.steel.im.mine.helper;

import android.view.View;

import com.melbeza.steel.finance.CreditApplyHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

class CancelClickListener implements View.OnClickListener {
    final CreditOpenDialog dialog;

    CancelClickListener(CreditOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A set listener replaces the default behaviour entirely; only when there is no listener
        // does the click start speed-open, with no result callback.
        if (dialog.listener != null) {
            dialog.listener.onCancelClick();
        } else {
            CreditApplyHelper.startSpeedOpen(dialog.getContext(), dialog, null);
        }
        UmengTracker.trackEvent(dialog.sourceTag + "-弹窗-取消开通");
    }
}
