/*
 * Commit-button handler for the quick-buy sheet. There the button stays enabled, so the protocol
 * checkbox is tested here. When it is checked, the open request is queued and the loading
 * indicator shown; otherwise a one-time toast asks for the agreement to be ticked.
 */
package com.melbeza.steel.im.mine.partner;

import android.view.View;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.ToastUtils;

class OpenClickListener implements View.OnClickListener {
    final PartnerDialog dialog;

    OpenClickListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        if (dialog.protocolCheckBox.isChecked()) {
            dialog.openQuickCreditBuy();
            dialog.loadingHelper.show(dialog.getContext(), "开通中...");
        } else {
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "请先勾选协议后，再点击一键开通");
        }
    }
}
