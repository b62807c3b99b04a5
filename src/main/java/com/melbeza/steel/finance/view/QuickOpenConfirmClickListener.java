/*
 * Click handler for one-tap opening. Only when the dialog's protocol box is checked does it call
 * openCreditBuy, log a payload-prefixed event and show a progress message through the dialog's
 * helper.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.ToastUtils;

class QuickOpenConfirmClickListener implements View.OnClickListener {

    final CreditOpenDialog panel;

    QuickOpenConfirmClickListener(CreditOpenDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.protocolCheckBox.isChecked()) {
            panel.openCreditBuy();
            UmengTracker.trackEvent(panel.payload + "-弹窗-一键开通");

            panel.helper.show(panel.getContext(), "开通中...");
        } else {
            // Otherwise it asks the user to accept the agreement first, using the application
            // instance as the toast context.
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "请先同意协议");
        }
    }
}
