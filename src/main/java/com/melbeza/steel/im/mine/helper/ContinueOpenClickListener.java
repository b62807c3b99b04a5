/*
 * Primary-button handler of the collect-style dialog: it forwards the click to the dialog's
 * listener when one is set, and it always logs a source-tagged tracking event.
 */
package com.melbeza.steel.im.mine.helper;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ContinueOpenClickListener implements View.OnClickListener {
    final CreditOpenDialog dialog;

    ContinueOpenClickListener(CreditOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPrimaryClick();
        }
        UmengTracker.trackEvent(dialog.sourceTag + "-弹窗-继续开通");
    }
}
