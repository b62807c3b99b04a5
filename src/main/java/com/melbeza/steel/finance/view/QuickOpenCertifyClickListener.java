/*
 * Click handler for the dialog's certify button. It starts buyer authentication through
 * CreditApplyHelper with the dialog's activity, the dialog itself and the value 205, then logs an
 * event named from the dialog's payload.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.finance.CreditApplyHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

class QuickOpenCertifyClickListener implements View.OnClickListener {

    final CreditOpenDialog panel;

    QuickOpenCertifyClickListener(CreditOpenDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        CreditApplyHelper.openBuyerAuth(panel.activity,panel, 205);
        UmengTracker.trackEvent(panel.payload + "-弹窗-去认证");
    }
}
