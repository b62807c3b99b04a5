/*
 * Primary button of the protocol dialog: it starts quick credit opening only when the agreement
 * checkbox is ticked, and otherwise it shows a toast.
 */
package com.melbeza.steel.im.mine.helper;

import android.view.View;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.ToastUtils;

class OpenClickListener implements View.OnClickListener {
    final CreditOpenDialog dialog;

    OpenClickListener(CreditOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.protocolCheckBox.isChecked()) {
            dialog.openCredit();
            // The same loading helper was handed to the quick-open flow in openCredit and is shown
            // here once that flow has started.
            dialog.loadingDialog.show(dialog.getContext(), "开通中...");
        } else {
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, "请先勾选协议后，再点击一键开通");
        }
    }
}
