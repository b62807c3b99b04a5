/*
 * Gates the one-click open submission on the agreement checkbox. A tap submits through the
 * activity only while protocolCheckBox is checked; otherwise it shows a single toast asking the
 * user to tick the agreement first.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AgreementCheckClickListener implements View.OnClickListener {
    final CreditSaleQuickOpenActivity activity;

    AgreementCheckClickListener(CreditSaleQuickOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.protocolCheckBox.isChecked()) {
            activity.submitQuickOpen();
        } else {
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "请先勾选协议后，再点击一键开通");
        }
    }
}
