/*
 * Handles the steel-partner order response. Both outcomes close the loading dialog and the sheet.
 * On success it also starts a PartnerLoader for the stored activity and attaches
 * PartnerFlowCallback, which forwards the loaded info to openPartnerStatus.
 */
package com.melbeza.steel.im.mine.partner;

import com.melbeza.steel.im.mine.helper.PartnerLoader;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

class PartnerSubmitCallback extends SimpleResultCallback<String> {
    final PartnerDialog dialog;

    PartnerSubmitCallback(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onFail(String desc, String info) {
        super.onFail(desc, info);
        DialogUtils.dismissDialog(dialog.loadingDialog);
        DialogUtils.dismissDialog(dialog);
    }

    @Override public void onSuccess(String result) {
        DialogUtils.dismissDialog(dialog.loadingDialog);
        DialogUtils.dismissDialog(dialog);

        final PartnerLoader presenter = new PartnerLoader(dialog.activity);
        presenter.loadPartnerInfo();

        presenter.setCallback(new PartnerFlowCallback(this, presenter));
    }
}
