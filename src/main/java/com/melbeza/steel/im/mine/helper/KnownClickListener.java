/*
 * Acknowledge button of the rejected dialog: it logs a fixed event, dismisses the dialog, notifies
 * the listener and then logs a source-tagged event.
 */
package com.melbeza.steel.im.mine.helper;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.DialogUtils;

class KnownClickListener implements View.OnClickListener {
    final CreditOpenDialog dialog;

    KnownClickListener(CreditOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("不满足极速开通条件弹窗-我知道了-点击");
        // The dialog is dismissed first, so a listener such as SpeedApplyDialogListener runs after
        // this dialog has closed.
        DialogUtils.dismissDialog(dialog);
        if (dialog.listener != null) {
            dialog.listener.onPrimaryClick();
        }
        UmengTracker.trackEvent(dialog.sourceTag + "-弹窗-我知道了");
    }
}
