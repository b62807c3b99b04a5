/*
 * Primary-button handler of a verify-style credit dialog: it notifies the dialog's listener,
 * starts the speed-open flow, opens buyer authentication with a fixed request code, and then logs
 * a tracking event prefixed with the dialog's source tag.
 */
package com.melbeza.steel.im.mine.helper;

import android.view.View;

import com.melbeza.steel.finance.CreditApplyHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

class AuthClickListener implements View.OnClickListener {
    final CreditOpenDialog dialog;

    AuthClickListener(CreditOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPrimaryClick();
        }
        CreditApplyHelper.startSpeedOpen(dialog.getContext(), dialog, new AuthClickCallback(this));
        CreditApplyHelper.openBuyerAuth(dialog.activity, dialog, 206);
        UmengTracker.trackEvent(dialog.sourceTag + "-弹窗-去认证");
    }
}
